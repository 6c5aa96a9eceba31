/*
 * Assigns LauncherActivity's mSplashContainer from the splash_container view through c.c, with a
 * field label and FrameLayout as the expected type.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zenreto.camera.R;

public class LauncherActivity_ViewBinding implements Unbinder {

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
    activity.mSplashContainer = c.c(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }
}
