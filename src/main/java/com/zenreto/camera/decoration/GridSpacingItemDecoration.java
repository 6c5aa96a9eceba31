/*
 * Grid spacing with an optional outer edge and a number of header views to skip. Positions are
 * shifted down by headerCount, and header views get zero offsets. With includeEdge, both outer
 * edges get the full spacing as well as the gaps between columns; without it, only the gaps
 * between columns are spaced.
 */
package com.zenreto.camera.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;
    /**
     * item是否包含边缘的间距
     */
    private boolean includeEdge;
    /**
     *
     * 头部view的数量
     */
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting headerCount makes the first grid item position 0. Anything negative is a
        // header.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // With spacing 12 and 3 columns, the columns get (12, 4), (8, 8) and (4, 12), so
                // both edges and every gap are 12.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = verticalSpacing;
                }
                // In edge mode every item gets the horizontal spacing below it, and the first row
                // also gets verticalSpacing on top.
                outRect.bottom = spacing;
            } else {
                // Without the edge, the same split gives (0, 8), (4, 4) and (8, 0). Only rows
                // after the first get a top inset.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            // Header positions get no inset on any side.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
