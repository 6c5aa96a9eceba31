/*
 * Fills Tab2Frament's topbar field from the root view, failing if that id is missing or not a
 * QMUITopBarLayout; unbind leaves the field set.
 */
package com.zenreto.camera.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * butterknife 工具生成
 */
public class Tab2Frament_ViewBinding implements Unbinder {
  @UiThread
  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
