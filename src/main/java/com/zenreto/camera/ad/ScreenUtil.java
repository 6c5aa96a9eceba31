/*
 * Reads the screen size from the context's DisplayMetrics. dp values divide pixels by density:
 * 1080 px at density 3.0 gives 360 dp.
 */
package com.zenreto.camera.ad;

import android.content.Context;

/**
 * 屏幕尺寸：宽高（px、dp）及 px 转 dp
 */
public class ScreenUtil {

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidthPx(context));
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
