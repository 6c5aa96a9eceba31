package com.zenreto.camera.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = c.b(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = c.a(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.viewClick(p0);
      }
    });
    target.fl = c.c(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = c.b(source, R.id.qib_feedback, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.viewClick(p0);
      }
    });
    view = c.b(source, R.id.qib_privacy_user, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.viewClick(p0);
      }
    });
    view = c.b(source, R.id.qib_privacy_policy, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.viewClick(p0);
      }
    });
    view = c.b(source, R.id.qib_about, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
