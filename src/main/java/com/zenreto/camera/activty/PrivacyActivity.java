/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start() puts on the intent. Each loader posts to api/getPolicyInfo with its own
 * umengid and the channel id. On code 200 it loads ApiConfig.baseUrl plus the returned page path.
 * On any other code or an error it loads a bundled asset page instead. Whenever a page finishes
 * loading, the WebViewClient calls two JavaScript functions in it to insert the company and app
 * names from string resources. A loading tip is shown before the request and dismissed on
 * completion or error.
 */
package com.zenreto.camera.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseActivity;
import com.zenreto.camera.entity.ApiConfig;
import com.zenreto.camera.entity.ChannelIdConfig;
import com.zenreto.camera.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Type 0 opens the privacy policy and any other value opens the user agreement; the value
     * travels under the "type" key that initViews reads back.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, so the screen falls back to the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, remote or asset, passing the company string
                // resource into the page's setCompany function; the returned value is ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.company) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // Same as above, passing the app name into textModify.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back arrow only finishes this activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * 加载隐私政策数据
     */
    private void loadPrivacyPolicy() {
        showLoadingTip("加载中...");
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle, so the WebView is only touched from the UI thread.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.zenreto.camera")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel v) {
                        System.out.println("onNext: " + v);
                        // Only code 200 uses the server page, built by appending getPageUrl() to
                        // ApiConfig.baseUrl; any other code shows the bundled privacy_policy.html.
                        if (v.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + v.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        // Under the Rx contract onComplete does not follow onError, so the loading
                        // tip must be dismissed here as well.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // Dismisses the tip on the success path after onNext has already started
                        // the page load.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 加载用户协议数据
     */
    private void loadUserAgreement() {
        showLoadingTip("加载中...");
        // Same flow as loadPrivacyPolicy; only the umengid, which selects the user agreement page,
        // and the fallback asset differ.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.zenreto.camera.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel v) {
                        System.out.println("onNext: " + v);
                        if (v.getCode() == 200) {
                            webView.loadUrl(ApiConfig.baseUrl + v.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }
}
