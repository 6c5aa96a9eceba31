/*
 * Entry screen that asks StartDialog whether a dialog must be shown. Confirm opens
 * LauncherActivity and finishes this screen, while cancel just finishes it. When no dialog was
 * shown, it goes straight to LauncherActivity.
 */
package com.zenreto.camera.activty;

import android.content.Intent;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseActivity;
import com.zenreto.camera.view.StartDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        boolean shown = StartDialog.showIfNeeded(this, new StartDialog.Callback() {

            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, LauncherActivity.class);
                startActivity(intent);
                // Finishing here means back from LauncherActivity does not return to this screen.
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // 未弹窗时直接进入启动页
        if (!shown) {
            // Same hand-off as onConfirm, taken when showIfNeeded returned false.
            Intent intent = new Intent(this, LauncherActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
