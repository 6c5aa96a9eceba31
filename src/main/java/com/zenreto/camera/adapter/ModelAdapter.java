/*
 * Binds a list of drawable resource ids into rows, each showing its image. One extra view is
 * hidden on the first row only.
 */
package com.zenreto.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreto.camera.R;

import java.util.List;

/**
 * 模式适配器
 */

public class ModelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ModelAdapter(List<Integer> data) {
        super(R.layout.item_model, data);
    }

    /**
     * Each Integer is used as an image resource id. Position 0 hides the second view, and every
     * later row shows it.
     */
    @Override
    protected void convert(BaseViewHolder holder, Integer iconId) {
        //设置图片
        holder.setImageResource(R.id.iv_item, iconId);
        //首项隐藏该控件
        holder.setGone(R.id.iv_item_mark, getItemPosition(iconId) == 0);
    }
}
