/*
 * Feedback form. Its submit button, wired by FeedbackActivity_ViewBinding, shows a success tip
 * anchored to the text field, clears the field and closes the screen; the back view from
 * topBar.addLeftImageButton also closes it.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_back)
                .setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.btn)
    public void onViewClick(View view){
        // The binding registers this handler only on R.id.btn, so a click from any other id does
        // nothing.
        if (view.getId() == R.id.btn){
            showSuccessTip(etContent,"提交成功");
            etContent.setText("");
            finish();
        }
    }

}
