/*
 * Assigns FeedbackActivity's topBar and etContent through c.c, then attaches a listener to the
 * view that c.b returns for R.id.btn; that listener forwards clicks to onViewClick.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
    activity.topBar = c.c(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.etContent = c.c(view, R.id.et_content, "field 'etContent'", EditText.class);
    View view1;
    view1 = c.b(view, R.id.btn, "method 'onViewClick'");
    // The override a passes the clicked view on unchanged, so onViewClick can check its id.
    view1.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        activity.onViewClick(view);
      }
    });
  }
}
