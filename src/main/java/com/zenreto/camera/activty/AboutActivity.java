/*
 * Static about screen: initViews sets the bar text through topBar.setTitle, closes the activity when
 * the view returned by topBar.addLeftImageButton is clicked, and shows a fixed version string.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_back)
                .setOnClickListener(v -> onBackClick(v));
        version.setText("V1.1.1");
    }

    private void onBackClick(View view) {
        finish();
    }


}
