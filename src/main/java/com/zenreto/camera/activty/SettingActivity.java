/*
 * Settings screen that shows a banner ad in fl and sends every row click through viewClick. The
 * switch icon mirrors AdConfig.isPersonalRecommendOn at startup. Each click on the switch flips
 * the stored setting and the icon together. Privacy and agreement rows reuse
 * PrivacyActivity.start, while feedback and about build an intent that is started at the end of
 * viewClick.
 */
package com.zenreto.camera.activty;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdActivity;
import com.zenreto.camera.ad.AdConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // 展示banner
        showBannerAd(fl);
        topBar.setTitle("我的");

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The icon must be set from the stored value here, because the click handler decides what
        // to flip by reading AdConfig again, not the icon.
        if (AdConfig.isPersonalRecommendOn()) {
            qib_user_notice.setImageResource(R.drawable.ic_switch_on);
        } else {
            qib_user_notice.setImageResource(R.drawable.ic_switch_off);
        }


        // 仅vivo、小米、百度渠道显示个性化推荐开关
        if ("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel))) {
            // The channel string resource is compared exactly and case-sensitively; GONE also
            // removes the row's space from the layout.
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.qib_feedback, R.id.qib_privacy_user, R.id.qib_privacy_policy, R.id.qib_about, R.id.qib_user_notice})
    public void viewClick(View v) {
        // Stays null on every branch that returns early, so only the feedback and about cases
        // reach startActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.qib_feedback:
                intent = new Intent(this.context, FeedbackActivity.class);
                break;

            case R.id.qib_privacy_policy: {
                // Returns right away so the null intent never reaches startActivity; type 0 is the
                // policy and type 1 the agreement.
                PrivacyActivity.start(this.context, 0);
                return;
            }

            case R.id.qib_privacy_user: {
                PrivacyActivity.start(this.context, 1);
                return;
            }


            case R.id.qib_about:
                intent = new Intent(this.context, AboutActivity.class);

                break;
            case R.id.qib_user_notice:
                // Reads the current setting, then writes its opposite and swaps the icon. For
                // example, on→off shows ic_switch_off and a "closed" toast.
                if (AdConfig.isPersonalRecommendOn()) {
                    qib_user_notice.setImageResource(R.drawable.ic_switch_off);
                    AdConfig.setPersonalRecommendOn(false);

                    Toast.makeText(this.context, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.drawable.ic_switch_on);
                    AdConfig.setPersonalRecommendOn(true);

                    Toast.makeText(this.context, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                return;
            // Any other id does nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

}
