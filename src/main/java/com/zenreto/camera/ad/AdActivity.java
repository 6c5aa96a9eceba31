/*
 * Base for activities that show ads. Each banner container and the rewarded video go through
 * AdManager.show, whose end callback either hides that container or calls restoreFilterState, the
 * hook subclasses override.
 */
package com.zenreto.camera.ad;

import android.view.View;
import android.view.ViewGroup;

import com.zenreto.camera.base.BaseActivity;

/**
 * 带广告的Activity基础类：banner、激励视频，及子类重写的滑动返回开关
 */
public abstract class AdActivity extends BaseActivity {

    //广告展示、关闭时间及是否首个广告，LauncherActivity 每次启动时重置
    public static long lastAdShowTime, lastAdCloseTime;
    public static boolean isFirstAd = true;

    //是否允许滑动返回，默认允许
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    //在每个容器中加载banner，广告结束（关闭或没有广告）时隐藏容器
    protected void showBannerAd(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            // One AdManager.show call per container, and each lambda captures its own container,
            // so an ad that ends hides only the container it was loaded into.
            AdManager.show(this, AdConfig.getBannerCodeId(), container, () -> container.setVisibility(View.GONE));
        }
    }

    //激励视频，结束（含加载失败）时调用 restoreFilterState；广告已关闭（adDisabled）时直接调用
    protected void showVideoAd() {
        AdManager.show(this, AdConfig.getVideoCodeId(), null, this::restoreFilterState);
    }

    //激励视频结束后应用所选滤镜，由子类实现
    protected void restoreFilterState() {

    }
}
