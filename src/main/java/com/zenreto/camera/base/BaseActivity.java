/*
 * Base for the app's activities that fixes the order of creation: status-bar setup, enter
 * animation, the onPreCreate hook, the layout from getLayoutId, ButterKnife binding, then
 * initViews. It also holds tip dialogs for subclasses; error and success tips dismiss themselves
 * after one second. On destroy it unregisters from the default EventBus and cancels any dialogs.
 * Results for request code 1025 are routed to onSystemPermissionBack.
 */
package com.zenreto.camera.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields point to this instance. They are set in onCreate before onPreCreate, so
     * subclasses may use them from that hook onward.
     */
    protected BaseActivity activity;
    protected Context context;
    /**
     * Shared by showErrorTip and showSuccessTip, so a new tip replaces the reference to the
     * earlier one.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    //决定onCreate中状态栏的设置方式，默认返回true
    protected boolean isTransparentStatusBar() {
        return true;
    }

    //在setContentView之前进行一些操作的方法
    protected void onPreCreate() {

    }

    //activity结束时执行的操作
    @Override
    public void finish() {
        super.finish();
        // The exit transition is set right after finish, so it applies to this close.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = activity = this;
        //开启动画
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        //设置View之前的操作
        onPreCreate();
        // Binding must follow setContentView so the views exist to bind. initViews comes after
        // binding so the bound fields are ready when it runs.
        setContentView(getLayoutId());
        //注解设置控件
        ButterKnife.bind(this);
        //初始化View
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1025 is handled here. Any other result is left to super and to subclasses.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so subclasses that never subscribe are left as they
        // are.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and their references dropped so they do not outlive this activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    //在onCreate方法中获取控件的布局
    protected abstract int getLayoutId();

    //初始化操作
    protected abstract void initViews();

    //隐藏土司器
    private void dismissTipDialog(QMUITipDialog tipDialog) {
        // The isShowing check makes the delayed callback a no-op if the tip was already dismissed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    //显示一条错误的提示
    protected void showErrorTip(View view, String info) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(info);
        tipDialog = builder.create();
        tipDialog.show();
        // Dismissal is posted on the given view with a 1000 ms delay. The callback holds this tip,
        // so a later tip does not keep it on screen.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    //显示正在加载的提示
    protected void showLoadingTip(String info) {
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(info);
        // The loading dialog stays shown until dismissLoadingDialog is called; nothing dismisses
        // it on a timer.
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    //隐藏加载的提示
    protected void dismissLoadingDialog() {
        // dismiss keeps the reference, so onDestroy still cancels this dialog later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //显示一条成功的提示
    protected void showSuccessTip(View view, String info) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(info);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    //提供给activity重写的方法，具体功能由activity实现
    protected void onSystemPermissionBack() {
        // The default only prints a line. Subclasses override it to react when the screen for
        // request 1025 returns.
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

}
