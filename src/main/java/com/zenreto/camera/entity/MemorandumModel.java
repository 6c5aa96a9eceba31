package com.zenreto.camera.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 拍照备忘录，由LitePal保存（每条备忘录一行）
 * content starts as "" so a new model (the list's "add" entry) never holds null.
 */
public class MemorandumModel extends LitePalSupport {
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
