/*
 * Adds divider space between list items and paints the divider over them. getItemOffsets reserves
 * one divider height above (vertical) or one divider width to the left (horizontal) of every item
 * except the first. onDrawOver draws two strips for each visible child: one to its left and one
 * above it that spans to the parent's right edge. A null divider turns both steps off.
 */
package com.zenreto.camera.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private Drawable divider;

    public GridItemDecoration(int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        // Layout position 0 gets no offset, so there is no gap before the first item.
        if (parent.getChildLayoutPosition(view) < 1) {
            return;
        }

        // Any orientation other than the two LinearLayoutManager constants leaves outRect
        // untouched.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int width = parent.getWidth();

        // 画每个子项左侧和上方的分隔线
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int left = parent.getPaddingLeft() + view.getPaddingLeft();
            // Horizontal strip: its bottom is the child's top minus the top margin, and it is one
            // intrinsic height tall. For example, top 100, margin 4 and height 2 give rows 94 to
            // 96.
            int bottom = view.getTop() - params.topMargin;
            int top = bottom - divider.getIntrinsicHeight();
            int dividerTop = view.getTop()+params.topMargin;
            int dividerBottom = view.getBottom()+params.bottomMargin;
            int dividerRight = view.getLeft()-params.leftMargin;
            int dividerLeft = dividerRight - divider.getIntrinsicWidth();

            // The vertical strip's bounds are dividerLeft, dividerTop, dividerRight and
            // dividerBottom. It ends at the child's left minus its left margin, is one intrinsic
            // width wide, and runs from the child's top plus top margin down to its bottom plus
            // bottom margin.
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);

            divider.setBounds(left, top, width, bottom);
            divider.draw(c);
        }
    }
}
