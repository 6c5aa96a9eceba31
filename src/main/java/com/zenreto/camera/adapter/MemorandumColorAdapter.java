/*
 * Shows color swatches from a list of color ints. Each swatch is tinted with its color, and a ring
 * marks the single selected one. getSelectedColor reads the color at the selected index, and
 * setSelectedPosition moves the ring by rebinding only the two affected rows.
 */
package com.zenreto.camera.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreto.camera.R;

import java.util.List;

/**
 * 拍照备忘录颜色适配器
 */

public class MemorandumColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int selectedPosition;

    public MemorandumColorAdapter(List<Integer> data) {
        super(R.layout.item_memorandum_color, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        //显示颜色选中显示圈
        holder.setVisible(R.id.iv_item, getItemPosition(item) == selectedPosition);
        //设置颜色
        ImageView ivColor = holder.getView(R.id.iv_item_mark);
        // The Integer item is used directly as the tint color of the swatch image.
        ivColor.setColorFilter(item);
    }

    public int getSelectedColor() {
        // Returns the data element at the selected index. With the default index 0, this is the
        // first color in the list.
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        // The old index is saved before it is overwritten, so both the row losing the ring and the
        // row gaining it can be refreshed.
        int old = selectedPosition;
        selectedPosition = position;
        this.notifyItemChanged(old);
        this.notifyItemChanged(selectedPosition);
    }
}
