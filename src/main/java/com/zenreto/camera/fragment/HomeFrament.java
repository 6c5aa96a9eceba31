package com.zenreto.camera.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 首页
 */
public class HomeFrament extends AdFragment {
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_home;
    }

    @Override
    protected void initViews() {
        // The banner is placed in the fl container, so that field must already be bound when
        // initViews runs.
        showBannerAd(fl);
        topbar.setTitle("首页");

        // The interstitial is requested every time the view is initialised.
        showInterstitialAd();

    }


    @Override
    protected void lazyLoad() {


    }

}
