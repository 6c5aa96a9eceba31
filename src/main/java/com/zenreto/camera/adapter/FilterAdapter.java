/*
 * Binds a list of FilterType values into rows that show each filter's image and name. It tracks
 * one selected index, and only that row shows its selection marker. A selection change goes
 * through setSelectedPosition, which rebinds just the old and the new row.
 */
package com.zenreto.camera.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreto.camera.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.type.FilterType;

import java.util.List;

/**
 * 滤镜适配器
 */

public class FilterAdapter extends BaseQuickAdapter<FilterType, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first filter shows as selected before
     * any call.
     */
    private int selectedPosition = 0;

    public FilterAdapter(List<FilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterType item) {
        //设置滤镜图片、名称
        holder.setImageResource(R.id.iv_filter_thumb, FilterTypeHelper.getFilterImage(item));
        holder.<TextView>getView(R.id.tv_name).setText(FilterTypeHelper.getFilterName(item));
        //前4项隐藏线条，非选中项隐藏选中标记
        int position = getItemPosition(item);
        // Rows at positions 0 to 3 hide this view, so it is shown only from the fifth row on.
        holder.setGone(R.id.iv_item, position <= 3);
        holder.setGone(R.id.iv_item_mark, position != selectedPosition);
    }

    /**
     * The same position does nothing. Otherwise both the previous and the new row are refreshed,
     * so convert runs again for each: the old row hides its marker and the new row shows it.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            int old = selectedPosition;
            selectedPosition = position;
            this.notifyItemChanged(old);
            this.notifyItemChanged(selectedPosition);
        }
    }
}
