/*
 * Plain stand-in for Umeng's MobclickAgent (see UMConfigure): keeps the page collection mode it is given.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
