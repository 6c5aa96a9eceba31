/*
 * Builds the "我的" settings screen: a banner in fl, a title, and links to feedback, two privacy
 * pages and an about page, all handled by one click method. The qib_user_notice icon mirrors and
 * toggles the personalised-recommendation flag kept in AdConfig, and is shown only for three
 * channel values.
 */
package com.zenreto.camera.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenreto.camera.R;
import com.zenreto.camera.activty.AboutActivity;
import com.zenreto.camera.activty.FeedbackActivity;
import com.zenreto.camera.activty.PrivacyActivity;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.framment_setting;
    }

    @Override
    protected void initViews() {
        showBannerAd(fl);
        topBar.setTitle("我的");

        //是否打开个性化推荐
        if (AdConfig.isPersonalRecommendOn()) {
            // ic_show marks the flag on and ic_no_show off; the click branch keeps the same
            // pairing.
            qib_user_notice.setImageResource(R.mipmap.ic_show);
        } else {
            qib_user_notice.setImageResource(R.mipmap.ic_no_show);
        }

        //只有vivo、xiaomi、baidu渠道显示个性化推荐开关
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_feedback, R.id.tv_user_privacy, R.id.tv_user_agreement, R.id.qib_user_notice, R.id.tv_about_us})
    public void viewClick(View view) {
        Intent intent = null;
        // Click targets are wired in SettingFragment_ViewBinding; ids not listed there never reach
        // this switch.
        switch (view.getId()) {
            case R.id.tv_feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_privacy:
                // The same activity opens for both privacy links; the second argument, 0 here and
                // 1 below, selects which.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.tv_user_agreement:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Reads the current flag, then writes its opposite and updates the icon and toast
                // to match, so each tap flips it once.
                if (AdConfig.isPersonalRecommendOn()) {
                    qib_user_notice.setImageResource(R.mipmap.ic_no_show);
                    AdConfig.setPersonalRecommendOn(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.ic_show);
                    AdConfig.setPersonalRecommendOn(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.tv_about_us:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
