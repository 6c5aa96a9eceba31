/*
 * Serializable holder for an article entry with public mutable fields; the three-argument
 * constructor leaves des null.
 */
package com.zenreto.camera.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String img1, title, url, des;

    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
