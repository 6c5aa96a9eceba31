/*
 * Shows one article. It reads the ArticleModel passed as the model extra, downloads the page at
 * its url with Jsoup on a background thread, and loads a stripped-down version into the web view.
 * Images are reset to full width, link targets and reply-read blocks are removed, and only the
 * inner HTML of single-content elements is kept. Both the result and any error go back to the main
 * thread through topBar.post, where the loading dialog is dismissed.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdActivity;
import com.zenreto.camera.entity.ArticleModel;
import com.zenreto.camera.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.banner_view)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.icon_back, R.id.top_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // The extra must be present; a missing model makes model.url throw a NullPointerException
        // here.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
    }

    private void loadArticle(String url) {
        showLoadingTip("加载中...");
        // Jsoup's blocking fetch runs off the main thread, because Android refuses network calls
        // there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.connect(url).get();
                    Elements singleContentEles = doc.getElementsByClass("single-content");
                    Elements imgEles = doc.getElementsByTag("img");
                    for (Element e : imgEles) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    Elements aEles = doc.getElementsByTag("a");
                    for (Element e : aEles) {
                        e.removeAttr("href");
                    }
                    Elements replyEle = doc.getElementsByClass("reply-read");
                    if (replyEle != null){
                        replyEle.remove();
                    }

                    // This is taken after all the edits so they appear in the output. Several
                    // matching elements have their contents joined; with none, the page is blank.
                    String html = singleContentEles.html();

                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }
}
