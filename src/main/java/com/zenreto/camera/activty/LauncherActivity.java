/*
 * Launch screen that decides whether ads run and then opens MainActivity. initViews calls
 * requestAdConfig, whose reply fills the static AdConfig fields and whose failures retry up to
 * three requests in all. Either way, delayInitAd waits 500 ms and then calls initAd. initAd jumps
 * straight to MainActivity when ads are disabled; otherwise it initializes Umeng and the ad SDK
 * and may show a splash ad in mSplashContainer. Every branch ends in jumpToMain, including init,
 * load and render failures and the splash being closed.
 */
package com.zenreto.camera.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenreto.camera.App;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdActivity;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.ad.AdManager;
import com.zenreto.camera.ad.ScreenUtil;
import com.zenreto.camera.base.BaseActivity;
import com.zenreto.camera.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts requests already made: failures at counts 1 and 2 retry and the failure at count 3
     * stops, so the config endpoint is tried at most three times.
     */
    private int retryCount = 1;



    private void jumpToMain() {
        Intent i = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(i);
        if (mSplashContainer != null){
            mSplashContainer.removeAllViews();
        }
        finish();
    }




    /**
     * Runs only from initAd with ads enabled, after the config reply may have replaced
     * AdConfig.umengId, so the full init uses the server id when one was sent; App.onCreate only
     * pre-initializes.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.umengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAd() {
        if (!AdConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdManager.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // loadSplashAd is called directly, while the plain jump is wrapped in
                    // runOnUiThread so that starting MainActivity and finishing happen on the main
                    // thread, whatever thread the callback uses.
                    if (AdConfig.showSplashAd) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Marking ads disabled in the shared AdConfig lets later ad code see that the
                    // init failed.
                    AdConfig.adDisabled = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            jumpToMain();
                        }
                    });
                }
            });
        } else {
            jumpToMain();
        }
    }

    private void loadSplashAd() {
        int width = ScreenUtil.getScreenWidthPx(this);
        int height = ScreenUtil.getScreenHeightPx(this);
        float expressViewWidth = ScreenUtil.getScreenWidthDp(this);
        float expressViewHeight = ScreenUtil.px2dp(this,height);


        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        AdManager.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                jumpToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {//开屏广告会调用该接口
                if (splashAd == null) {
                    return;
                }
                // The container becomes visible only once a rendered ad exists; from here,
                // onSplashAdClose is what moves on to MainActivity.
                mSplashContainer.setVisibility(View.VISIBLE);
                //展示开屏
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        jumpToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                jumpToMain();
            }

        }, 3500);
    }

    private void requestAdConfig() {
        // Requests an AdConfigModel from api/queryAdIdByPackage, sending the app's own package
        // name as packageName.
        RxHttp.postForm("api/queryAdIdByPackage")
                .add("packageName", "com.zenreto.camera")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel model) {
                System.out.println(model);
                // Only a reply with code 200 and status 1 updates the ad ids and flags; any other
                // reply changes nothing except adDisabled, which is set from closeAd.
                if (model.getCode() == 200 && 1 == model.getStatus()) {
                    AdConfig.setAdAppId(model.getAdAppId());
                    AdConfig.setSplashCodeId(model.getSplashCodeId());
                    AdConfig.setVideoCodeId(model.getVideoCodeId());
                    AdConfig.setDialogCodeId(model.getDialogCodeId());
                    AdConfig.setBannerCodeId(model.getBannerCodeId());
                    AdConfig.setFeedCodeId(model.getFeedCodeId());
                    AdConfig.setBannerCodeId600x150(model.getBannerCodeId_600x150());
                    AdConfig.setSplashCodeIdOther(model.getSplashCodeId_other());
                    // 当前渠道的审核版本号与本版本一致时关闭广告
                    String channel = App.getInstance().getString(R.string.channel);
                    String appVersion = "1.1.1";
                    // The channel string resource picks which per-channel version the model
                    // supplies. When that version equals 1.1.1 ignoring case, ads are turned off;
                    // any other value, null included, turns them on. Unlisted channels leave
                    // adDisabled as it was.
                    switch (channel) {
                        case "huawei":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getHuawei());
                            break;
                        case "tecent":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getTencent());
                            break;
                        case "xiaomi":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getXiaomi());
                            break;
                        case "oppo":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getOppo());
                            break;
                        case "vivo":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getVivo());
                            break;
                        case "baidu":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getBaidu());
                            break;
                        case "honor":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getHonor());
                            break;
                        case "three":
                            AdConfig.adDisabled = appVersion.equalsIgnoreCase(model.getThree());
                            break;
                        default:
                            break;
                    }
                    // Checked after the channel switch so that a closeAd of 1 wins even if the
                    // switch just set adDisabled to false.
                    if (model.getCloseAd() == 1) {
                        AdConfig.adDisabled = true;
                    }
                    AdConfig.adMode = model.getVacation();
                    AdConfig.adMode = model.getAdMode();
                    // Any value except 1, such as 0 or 2, means the splash ad is shown.
                    AdConfig.showSplashAd = model.getIsShowSplashAd() != 1;
                    // A server id of five characters or fewer, or null, is ignored and the current
                    // AdConfig.umengId stays.
                    if (model.getUmengId() != null && model.getUmengId().length() > 5) {
                        AdConfig.umengId = model.getUmengId();
                    }
                } else {
                    AdConfig.adDisabled = 1 == model.getCloseAd();
                }
                delayInitAd();
            }


            @Override
            public void onError(Throwable throwable) {
                // After two retries retryCount is 3, so the third failure gives up and continues
                // with whatever AdConfig already holds.
                if (retryCount > 2) {
                    delayInitAd();
                } else {
                    retryCount++;
                    requestAdConfig();
                }
            }
        });
    }

    private void delayInitAd() {
        // A missing splash code id forces ads off, so initAd goes straight to jumpToMain instead
        // of loading an ad with no id.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisabled = true;
        }
        // The no-argument Handler uses the calling thread's looper, and initAd runs on that thread
        // 500 ms later.
        new Handler().postDelayed(() -> initAd(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // A launcher tap that only brings an existing task forward carries this flag; finishing at
        // once avoids running the ad flow again over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's shared show and close timestamps and first-ad flag so each fresh
        // launch starts from zero.
        AdActivity.lastAdShowTime = 0;
        AdActivity.lastAdCloseTime = 0;
        AdActivity.isFirstAd = true;
        //请求广告配置接口
        requestAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature fails once content has been added, so both window calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
