package com.zenreto.camera.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK入口：用 AdConfig 的应用id初始化，并创建加载广告的 TTAdNative
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(AdConfig.getAdAppId(), callback);
    }

    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative();
    }
}
