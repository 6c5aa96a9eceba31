/*
 * Assigns ArticleDetailActivity's topBar, webView and bannerView through c.c, each with a field
 * label and expected type; the ids top_bar, web_view and banner_view must exist in that activity's
 * layout.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zenreto.camera.R;
import com.zenreto.camera.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity, View view) {
    activity.topBar = c.c(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    activity.webView = c.c(view, R.id.web_view, "field 'webView'", ProgressWebView.class);
    activity.bannerView = c.c(view, R.id.banner_view, "field 'bannerView'", ViewGroup.class);
  }
}
