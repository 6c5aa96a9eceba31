/*
 * Binds the home fragment's top bar, list and container fields from a root view, and clears them
 * again on unbind.
 */
package com.zenreto.camera.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * butterknife 工具生成
 */
public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  @UiThread
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, and the quoted text names the
    // field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  /**
   * Clears the bound fields, so the fragment lets go of its old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first; a second unbind would find it
    // null.
    HomeFrament target = this.target;
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.fl = null;
  }
}
