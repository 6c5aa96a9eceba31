/*
 * Base for the app's fragments. Each time a view is created, it inflates getLayoutId, binds it
 * with ButterKnife and calls initViews. initData runs only the first time a view is created for
 * this instance. It also offers a one-second info tip and forwards results for request code 1025
 * to onSystemPermissionBack. On destroy it unregisters from EventBus and cancels its dialogs.
 */
package com.zenreto.camera.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基础类
 */

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * This flag lives on the fragment instance, not on the view. If the view is destroyed and
     * rebuilt, initViews runs again but initData does not.
     */
    private boolean isFirstLoad = true;

    @Override
    protected View onCreateView() {
        // Refreshed on every view creation. getActivity returns null while the fragment is not
        // attached.
        activity = getActivity();
        context = getContext();
        // The layout is inflated with no parent, so the root's layout_ attributes are not resolved
        // against a container.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        //绑定ButterKnife
        ButterKnife.bind(this, layout);
        return layout;
    }

    //定义View的布局ID
    protected abstract int getLayoutId();

    //初始化试图方法
    protected void initViews() {

    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        //初始化View
        initViews();
        // The flag is cleared only after initData returns, so a subclass's initData sees it still
        // set.
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    //初始化数据 只调用一次
    protected void initData() {

    }

    //关闭土司器
    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    //显示信息
    protected void showInfoTip(View view, String info) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(info);
        tipDialog = builder.create();
        tipDialog.show();
        // Same one-second auto-dismiss as in BaseActivity. The callback acts on this tip.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    //提供给Fragment重写的方法，具体功能由Fragment实现
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered only if registered, and before super.onDestroy, so no events
        // reach the fragment while it is torn down.
        if (EventBus.getDefault().isRegistered(this)) {EventBus.getDefault().unregister(this);}
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
