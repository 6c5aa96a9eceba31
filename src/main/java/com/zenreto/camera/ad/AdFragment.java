/*
 * Fragment counterpart of AdActivity. The banner and the interstitial go through AdManager.show
 * with the activity held by BaseFragment, and lazyLoad is the hook that runs once the interstitial
 * ends, or at once when ads are off.
 */
package com.zenreto.camera.ad;

import android.view.View;
import android.view.ViewGroup;

import com.zenreto.camera.base.BaseFragment;

/**
 * 带广告的Fragment基础类：banner、插屏广告
 */
public abstract class AdFragment extends BaseFragment {

    //在容器中加载banner，广告结束（关闭或没有广告）时隐藏容器
    protected void showBannerAd(ViewGroup container) {
        AdManager.show(activity, AdConfig.getBannerCodeId(), container, () -> container.setVisibility(View.GONE));
    }

    //插屏广告，结束（含加载失败）时调用 lazyLoad；广告已关闭（adDisabled）时直接调用
    protected void showInterstitialAd() {
        AdManager.show(activity, AdConfig.getDialogCodeId(), null, this::lazyLoad);
    }

    //插屏广告结束后的操作，由子类实现
    protected void lazyLoad() {

    }
}
