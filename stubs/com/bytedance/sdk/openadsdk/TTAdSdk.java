/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served): a plain stand-in that serves
 * no ads. init answers on the main looper: success with an app id, fail without one.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    public static void init(String appId, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.fail(4000, "no app id");
            } else {
                callback.success();
            }
        });
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
