package com.zenreto.camera.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Lays each decoration out in a grid and checks the offsets (left top right bottom) of every position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi") // mdpi: 1 dp = 1 px
public class GridDecorationsTest {

    @Test
    public void spaceSplitsColumnSpacingAndSpacesRowsAfterTheFirst() {
        // spacing 12 in 3 columns: (0, 8), (4, 4), (8, 0); vertical 5 above the second row
        check(lay(new GridSpaceItemDecoration(3, 5, 12), 3, new Cells(6)),
                "0 0 8 0", "4 0 4 0", "8 0 0 0", "0 5 8 0", "4 5 4 0", "8 5 0 0");
    }

    @Test
    public void spacingSkipsHeaderWithAndWithoutEdge() {
        // edge: (12, 4), (8, 8), (4, 12), bottom 12 everywhere, vertical 5 on top of the first row
        check(lay(new GridSpacingItemDecoration(3, 12, 5, true, 1), 3, new Cells(7)),
                "0 0 0 0", "12 5 4 12", "8 5 8 12", "4 5 12 12", "12 0 4 12", "8 0 8 12", "4 0 12 12");
        check(lay(new GridSpacingItemDecoration(3, 12, 5, false, 1), 3, new Cells(7)),
                "0 0 0 0", "0 0 8 0", "4 0 4 0", "8 0 0 0", "0 5 8 0", "4 5 4 0", "8 5 0 0");
    }

    @Test
    public void dividerSpaceBeforeEveryItemButTheFirst() {
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(7, 3);
        check(lay(new GridItemDecoration(LinearLayoutManager.VERTICAL, divider), 2, new Cells(4)),
                "0 0 0 0", "0 3 0 0", "0 3 0 0", "0 3 0 0");
        check(lay(new GridItemDecoration(LinearLayoutManager.HORIZONTAL, divider), 2, new Cells(3)),
                "0 0 0 0", "7 0 0 0", "7 0 0 0");
    }

    @Test
    public void sectionsAverageTheGapsAndFollowDataChangesAndRemovals() {
        // column 8, row 4, edge 12, section 6 in 4 columns: averageGap (24 + 24) / 4 = 12, so the
        // columns get (12, 0), (8, 4), (4, 8), (0, 12): every gap 8. A section's first row gets 6 on
        // top, later rows 4; its last row gets 6 below. Headers get nothing.
        Sections adapter = new Sections("HiiiiiHii");
        RecyclerView rv = lay(new GridSectionAverageGapItemDecoration(8, 4, 12, 6), 4, adapter);
        check(rv, "0 0 0 0", "12 6 0 0", "8 6 4 0", "4 6 8 0", "0 6 12 0", "12 4 0 6",
                "0 0 0 0", "12 6 0 6", "8 6 4 6");
        // new data: items before the first header form their own one-row section
        adapter.setList(new Sections("iiiHi").getData());
        layout(rv);
        check(rv, "12 6 0 6", "8 6 4 6", "4 6 8 6", "0 0 0 0", "12 6 0 6");
        // removals (middle, then first): the removed view has no position in the pre-layout
        adapter.removeAt(1);
        layout(rv);
        check(rv, "12 6 0 6", "8 6 4 6", "0 0 0 0", "12 6 0 6");
        adapter.removeAt(0);
        layout(rv);
        check(rv, "12 6 0 6", "0 0 0 0", "12 6 0 6");
    }

    private static RecyclerView lay(RecyclerView.ItemDecoration decoration, int spanCount, RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, spanCount));
        rv.addItemDecoration(decoration);
        rv.setAdapter(adapter);
        activity.setContentView(rv); // attached: the section decoration reads the display's density
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /** Offsets RecyclerView took from the decoration during layout, per adapter position. */
    private static void check(RecyclerView rv, String... expected) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        assertEquals(expected.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View v = lm.findViewByPosition(i);
            assertEquals("position " + i, expected[i], lm.getLeftDecorationWidth(v) + " " + lm.getTopDecorationHeight(v)
                    + " " + lm.getRightDecorationWidth(v) + " " + lm.getBottomDecorationHeight(v));
        }
    }

    private static View cell(ViewGroup parent) {
        View v = new View(parent.getContext());
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        return v;
    }

    private static class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Cells(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(parent)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** 'H' is a section header, 'i' an item; headers span the row (BRVAH's fixed view type). */
    private static class Sections extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
        Sections(String layout) {
            super(0, new ArrayList<>());
            List<SectionEntity> data = getData();
            for (char c : layout.toCharArray()) {
                data.add(() -> c == 'H');
            }
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(cell(parent));
        }

        @Override
        protected void convertHeader(BaseViewHolder holder, SectionEntity item) { }

        @Override
        protected void convert(BaseViewHolder holder, SectionEntity item) { }
    }
}
