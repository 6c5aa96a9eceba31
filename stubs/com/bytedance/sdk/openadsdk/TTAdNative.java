/*
 * Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk, not served): a plain stand-in
 * that serves no ads. Every load fails, answered on the main looper, so the caller goes on.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class TTAdNative {

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(noAd(adSlot)));
    }

    /**
     * Loads the ad of the slot's code id (banner, rewarded video or interstitial) to show in
     * container, or full screen when container is null; listener hears when it is over.
     */
    public void loadAd(AdSlot adSlot, ViewGroup container, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdEnd(noAd(adSlot)));
    }

    private static CSJAdError noAd(AdSlot adSlot) {
        return new CSJAdError(20001, "no ad for code id " + adSlot.codeId);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd splashAd);

        void onSplashLoadFail(CSJAdError csjAdError);

        void onSplashRenderSuccess(CSJSplashAd splashAd);

        void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError);
    }

    public interface AdListener {
        /** The ad is over: closed (error null) or not loaded (error says why). */
        void onAdEnd(CSJAdError error);
    }
}
