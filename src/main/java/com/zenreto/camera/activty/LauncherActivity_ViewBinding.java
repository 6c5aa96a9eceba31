/*
 * Assigns LauncherActivity's mSplashContainer from the splash_container view through
 * Utils.findRequiredViewAsType, with a field label and FrameLayout as the expected type.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenreto.camera.R;

public class LauncherActivity_ViewBinding implements Unbinder {

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
    activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
