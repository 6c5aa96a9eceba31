/*
 * Binds memo entries into rows of an icon and a text. The row at position 0 is handled on its own:
 * it gets its own icon and an empty text, whatever its model holds. Every later row shows the
 * other icon and the model's content.
 */
package com.zenreto.camera.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenreto.camera.R;
import com.zenreto.camera.entity.MemorandumModel;

import java.util.List;

/**
 * 拍照备忘录适配器
 */

public class MemorandumAdapter extends BaseQuickAdapter<MemorandumModel, BaseViewHolder> {

    public MemorandumAdapter(List<MemorandumModel> data) {
        super(R.layout.item_memorandum, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemorandumModel item) {
        //设置图标以及备忘录内容
        ImageView ivMemorandum = holder.getView(R.id.iv_memo_icon);
        TextView tvContent = holder.getView(R.id.tv_name);
        String content;
        // The list position decides which layout a row gets, not any field of the model.
        if (getItemPosition(item) == 0) {
            //首项不显示内容
            ivMemorandum.setImageResource(R.mipmap.icon_memo_add);
            // The text is set to empty explicitly because views are reused. Without it, a recycled
            // view could keep a previous row's text.
            content = "";
        } else {
            //备忘录内容
            ivMemorandum.setImageResource(R.mipmap.icon_memo);
            content = item.getContent();
        }
        tvContent.setText(content);
    }
}
