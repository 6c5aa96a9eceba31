/*
 * Assigns FeedbackActivity's topBar and etContent through Utils.findRequiredViewAsType, then
 * attaches a listener to the view that Utils.findRequiredView returns for R.id.btn; that listener
 * forwards clicks to onViewClick.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenreto.camera.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.btn, "method 'onViewClick'");
    // The override doClick passes the clicked view on unchanged, so onViewClick can check its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
