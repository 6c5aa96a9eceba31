/*
 * Binds a list of drawable resource ids into rows, each showing its image. One extra view is
 * hidden on the first row only.
 */
package com.zenreto.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 模式适配器
 */

public class ModelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ModelAdapter(List<Integer> data) {
        super(2131427417, data);
    }

    /**
     * Each Integer is used as an image resource id. Position 0 hides the second view, and every
     * later row shows it.
     */
    @Override
    protected void convert(BaseViewHolder holder, Integer in) {
        //设置图片
        holder.setImageResource(2131230975, in);
        //首项隐藏该控件
        holder.setGone(2131230976, getItemPosition(in) == 0);
    }
}
