/*
 * Spaces a grid whose adapter mixes section headers and items, so every column ends up the same
 * width, with separate edge, column, row and section spacing. The adapter's data is scanned into
 * Sections, which are ranges of item positions between headers. For each item view, getItemOffsets
 * finds its Section and numbers the item from 1 within it. The item's column decides its left and
 * right insets, and whether it is in the section's first or last row decides top and bottom.
 * Headers get zero offsets, and spacing given in dp is converted to pixels by the display's
 * density.
 */
package com.zenreto.camera.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView装饰类，使带有 Group Header 的 GridItem 总间距平均
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private float horizontalSpacingDp; //列间距，dp单位
    private float verticalSpacingDp; //行间距，dp单位
    private float edgeSpacingDp; //左右边距，dp单位
    private float sectionSpacingDp; //Section间距，dp单位
    private int horizontalSpacing = -1; //列间距
    private int verticalSpacing = -1; //行间距
    private int edgeSpacing = -1; //左右边距
    private int sectionSpacing = -1; //Section间距
    /**
     * The left and right insets of every cell add up to this value, so all cells lose the same
     * width. For example, column spacing 10, edge 16 and 3 columns give (20 + 32) / 3 = 17, using
     * integer division.
     */
    private int averageGap; //平均间距 = (列间距 * (列数 - 1) + 左右边距 * 2) / 列数
    private List<Section> sections; //Section列表
    private BaseSectionQuickAdapter adapter; //关联适配器
    private RecyclerView.AdapterDataObserver adapterObserver; //适配器数据监听

    public GridSectionAverageGapItemDecoration(float horizontalSpacingDp, float verticalSpacingDp, float edgeSpacingDp, float sectionSpacingDp) {
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
        this.edgeSpacingDp = edgeSpacingDp;
        this.sectionSpacingDp = sectionSpacingDp;
        this.sections = new ArrayList<>();
        this.adapterObserver = new AdapterObserver(this::updateSections);
    }

    /**
     * A linear scan over the sections. It returns null when no section holds the position.
     */
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.containsPosition(position)) {
                return section;
            }
        }
        return null;
    }

    /**
     * pos is the 1-based order within the section. The final row holds sectionSize % spanCount
     * items, or a full spanCount when that remainder is 0. Any order past sectionSize minus that
     * count is in the last row. With 10 items in 3 columns only order 10 qualifies; with 9 items,
     * orders 7 to 9 do.
     */
    private boolean isLastRow(int pos, int spanCount, int sectionSize) {
        //例：总数为10
        // pos   order  spanCount
        // 1       1        3
        // 2       2        3
        // 3       3        3
        // 4       1        3
        // 5       2        3
        // 6       3        3
        // 7       1        3
        // 8       2        3
        // 9       3        3
        // 10      1        3
        int lastSpanSize = sectionSize % spanCount;
        if (pos > sectionSize - (lastSpanSize != 0 ? lastSpanSize : spanCount) ) {
            return true;
        }
        return false;
    }

    /**
     * Makes one pass over the adapter. A header closes the current section at the item before it
     * and opens a new one starting after it; a non-header extends the current section's end. The
     * first section starts at 0, so items that come before any header form their own section.
     */
    private void updateSections() {
        if (adapter == null) {
            return;
        }
        sections.clear();
        Section section = new Section();
        int count = adapter.getItemCount();
        SectionEntity item;
        for (int i = 0; i < count; i++) {
            item = (SectionEntity) adapter.getItem(i);
            if (item != null && item.isHeader()) {
                //(i != 0)防止首项为Header时添加空的Section
                if (i != 0) {
                    section.endPos = i - 1;
                    sections.add(section);
                }
                section = new Section();
                section.startPos = i + 1;
            } else {
                section.endPos = i;
            }
        }
        // Adds the trailing section that no later header closed. Section does not override equals,
        // so contains compares by identity.
        if (!sections.contains(section)) {
            sections.add(section);
        }
    }

    /**
     * Moves the observer from the old adapter to the new one and rebuilds the sections at once, so
     * offsets never use sections from a previous adapter.
     */
    private void setAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(this.adapterObserver);
        updateSections();
    }

    //依据屏幕密度将dp间距转换为px
    private void calculateSpacing(RecyclerView parent, int spanCount) {
        // The display's metrics are read only on API 17 and later. Below that, the newly created
        // object is used as it is.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(displayMetrics);
        }
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, displayMetrics);
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, displayMetrics);
        edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, displayMetrics);
        sectionSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, displayMetrics);
        // Uses the pixel values just computed. With 16 px edges, 10 px column spacing and 3
        // columns, this gives 17.
        averageGap = (horizontalSpacing * (spanCount - 1) + edgeSpacing * 2) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // A change of adapter is detected by reference, so the first layout and any later
            // adapter swap on the RecyclerView trigger a rescan.
            if (this.adapter != adapter) {
                setAdapter(adapter);
            }
            int spanCount = gridLayoutManager.getSpanCount();
            // Subtracts the adapter's header-layout count so that pos indexes the data list used
            // by getItem and by the sections.
            int pos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            // 处理 SectionHeader 所占空间
            SectionEntity item = (SectionEntity) adapter.getItemOrNull(pos);
            // Section headers, or positions with no item, get zero offsets so they span the full
            // width without gaps.
            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            Section section = findSection(pos);

            // 未计算间距时进行间距设置
            if (horizontalSpacing < 0 || verticalSpacing < 0) {
                calculateSpacing(parent, spanCount);
            }
            // 计算左右留白
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
            // A section that starts at 5 gives position 7 the order 3.
            int order = pos + 1 - section.startPos; // 从1开始
            // A remainder of 1 means the first column, 0 means the last column, and anything else
            // is a middle column. With spanCount 1 every order gives 0, and averageGap equals
            // twice the edge, so both sides get the edge spacing.
            int order_in_line = order % spanCount;
            int left, right;
            // First column: edge on the left and the rest of averageGap on the right. With
            // averageGap 17 and edge 16 this is 16 and 1.
            if (order_in_line == 1) {
                left = edgeSpacing;
                outRect.left = left;
                outRect.right = averageGap - left;
            } else if (order_in_line == 0) {
                right = edgeSpacing;
                outRect.left = averageGap - right;
                outRect.right = right;
            } else {
                // Middle column: the left inset tops the previous cell's right inset up to the
                // column spacing, so each column's left is the edge plus (spacing - averageGap) per
                // column before it. With spacing 10 the second column's left is 16 + (10 - 17) = 9
                // and the right is 8, which sums to 17.
                left = edgeSpacing + (order_in_line - 1) * (horizontalSpacing - averageGap);
                outRect.left = left;
                outRect.right = averageGap - left;
            }
            //Section首行、末行使用Section间距
            if (order - spanCount <= 0) {
                outRect.top = sectionSpacing;
            }
            // Only the section's last row gets a bottom inset. Every other row keeps bottom 0, so
            // gaps between rows come only from top insets.
            if (isLastRow(order, spanCount, section.getSize())) {
                outRect.bottom = sectionSpacing;
            }
        } else {
            // Any other layout manager or adapter gets the default offsets from the superclass.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * An inclusive range of data positions from startPos to endPos. getSize counts both ends, so 5
     * to 9 gives 5.
     */
    private class Section {
        public int startPos;
        public int endPos;

        public Section() {
            this.startPos = 0;
            this.endPos = 0;
        }

        public boolean containsPosition(int position) {
            return (position >= startPos && position <= endPos);
        }

        public int getSize() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }
}
