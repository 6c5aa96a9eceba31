/*
 * Stand-in for the ad SDK's error (com.bytedance.sdk.openadsdk, not served): a plain stand-in that
 * serves no ads; the error says why a load failed.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    final int code;
    final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
