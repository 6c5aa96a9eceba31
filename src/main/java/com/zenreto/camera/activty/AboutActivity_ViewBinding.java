/*
 * Assigns AboutActivity's topBar and version fields through c.c, giving each a resource id, a
 * field label and an expected type; the fields must stay non-private for this direct assignment to
 * compile.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity activity, View view) {
    activity.topBar = c.c(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.version = c.c(view, R.id.version, "field 'version'", TextView.class);
  }
}
