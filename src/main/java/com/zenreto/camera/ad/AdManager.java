/*
 * Single entry point to the ad SDK. init passes AdConfig's app id to TTAdSdk.init. show builds a
 * new TTAdNative for each request, loads one slot by its code id and runs onEnd from the loader's
 * error callback.
 */
package com.zenreto.camera.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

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

    //加载一个广告（banner 传容器，激励视频、插屏传 null），结束（关闭或没有广告）时执行 onEnd；广告已关闭（adDisabled）时直接执行
    static void show(Activity activity, String codeId, ViewGroup container, Runnable onEnd) {
        // With ads off nothing is loaded, but onEnd still runs synchronously, so the caller's
        // follow-up step (hiding a banner, applying a filter) is not lost.
        if (AdConfig.adDisabled) {
            onEnd.run();
            return;
        }
        get().createAdNative(activity).loadAd(new AdSlot.Builder().setCodeId(codeId).build(), container, error -> onEnd.run());
    }
}
