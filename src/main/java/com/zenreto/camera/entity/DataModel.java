/*
 * Row model stored through LitePal, holding an image path and a title.
 */
package com.zenreto.camera.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {

    /**
     * 图片地址
     */
    public String image;
    /**
     * 标题
     */
    public String title;

}
