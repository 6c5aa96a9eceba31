/*
 * Gives grid items equal horizontal gaps by splitting the spacing across columns, and adds
 * verticalSpacing above every item outside the first row. Outer edges get no horizontal inset.
 */
package com.zenreto.camera.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    //展示的item的列数
    private int spanCount;
    //竖直方向间距
    private int verticalSpacing;
    //每个item的间距，以像素为单位
    private int spacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取view在Adapter中的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        //获取view在Adapter中的列位置
        int column = itemPosition % spanCount;
        //不是第一行，则需要上间距
        outRect.left = column * spacing / spanCount;
        // With spacing 12 and 3 columns, the columns get (0, 8), (4, 4) and (8, 0). Neighbouring
        // insets add up to 12 and the outer edges stay at 0.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount positions form the top row and get no top inset.
        if (itemPosition >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
