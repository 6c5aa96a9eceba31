/*
 * Process-wide static holder for the ad and analytics settings. The public flags (adDisabled,
 * showSplashAd, adMode, umengId) are written directly. The code ids and the app id go through
 * plain static setters and getters that do no checking, so a getter returns whatever was last set,
 * or null before any set.
 */
package com.zenreto.camera.ad;

/**
 * 广告配置：LauncherActivity 按配置接口的回复填写，其余广告代码读取（只存于内存）
 */
public class AdConfig {
    /**
     * Starts as "" rather than null; LaunchTest expects it to stay "" when the server reply holds
     * no entry for this package.
     */
    public static String umengId = "";
    /**
     * When true, AdManager.show loads nothing and runs the end callback at once.
     */
    public static boolean adDisabled;
    public static boolean showSplashAd;
    public static int adMode;

    /**
     * All of these stay null until their setter runs; AdManager passes a null code id straight
     * into the ad slot.
     */
    private static String adAppId, splashCodeId, videoCodeId, dialogCodeId, bannerCodeId, feedCodeId,
            bannerCodeId600x150, splashCodeIdOther;
    //个性化推荐，默认开启
    private static boolean personalRecommendOn = true;

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        AdConfig.videoCodeId = videoCodeId;
    }

    public static String getDialogCodeId() {
        return dialogCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        AdConfig.dialogCodeId = dialogCodeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        AdConfig.feedCodeId = feedCodeId;
    }

    public static void setBannerCodeId600x150(String bannerCodeId600x150) {
        AdConfig.bannerCodeId600x150 = bannerCodeId600x150;
    }

    public static void setSplashCodeIdOther(String splashCodeIdOther) {
        AdConfig.splashCodeIdOther = splashCodeIdOther;
    }

    public static boolean isPersonalRecommendOn() {
        return personalRecommendOn;
    }

    public static void setPersonalRecommendOn(boolean on) {
        personalRecommendOn = on;
    }
}
