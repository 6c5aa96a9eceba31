/*
 * Assigns ArticleDetailActivity's topBar, webView and bannerView through
 * Utils.findRequiredViewAsType, each with a field label and expected type; the ids top_bar, web_view and banner_view must exist in that activity's
 * layout.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenreto.camera.R;
import com.zenreto.camera.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", ProgressWebView.class);
    activity.bannerView = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
