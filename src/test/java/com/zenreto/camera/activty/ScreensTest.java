/*
 * Tests the settings activity and fragment, feedback, the two privacy pages and about, plus
 * resource ids written as raw numbers. A WebView shadow records every evaluated script so that
 * page-finished injection can be checked. Privacy tests run a local config server on port 8931,
 * which is stopped after each test. assertOpens, assertSwitchFlips and openPrivacy hold the checks
 * shared by several tests.
 */
package com.zenreto.camera.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sun.net.httpserver.HttpServer;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.entity.ApiConfig;
import com.zenreto.camera.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import configserver.ConfigServer;

/** Jobs 8-11 (settings, feedback, privacy pages, about) and the resource ids pinned in public.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.ScriptsWebView.class)
public class ScreensTest {
    /**
     * A fresh folder per test, removed afterwards; it holds the config file that lists no pages.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only by the privacy tests. It is nulled after a manual stop so stopServer does not stop
     * it a second time.
     */
    private HttpServer server;

    /** ShadowWebView keeps only the last script; this keeps them all. */
    @Implements(WebView.class)
    public static class ScriptsWebView extends ShadowWebView {
        /**
         * Static, so it collects scripts from every WebView across tests; callers clear it right
         * before the step they check. The callback is never invoked.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * Both flags are reset before each test, so the recommendation switches start in the on state
     * that assertSwitchFlips expects.
     */
    @Before
    public void adsOnRecommendationOn() {
        AdConfig.adDisabled = false;
        AdConfig.setPersonalRecommendOn(true);
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndTheSwitchFlipsRecommendation() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("我的", settings.topBar.getTopBar().getTitle().toString());
        // the ad stand-in serves no banner: the slot closes
        assertEquals(View.GONE, settings.fl.getVisibility());
        // A type of -1 means the screen takes no type extra to check.
        assertOpens(settings, settings.findViewById(R.id.qib_feedback), FeedbackActivity.class, -1);
        assertOpens(settings, settings.findViewById(R.id.qib_privacy_policy), PrivacyActivity.class, 0);
        assertOpens(settings, settings.findViewById(R.id.qib_privacy_user), PrivacyActivity.class, 1);
        assertOpens(settings, settings.findViewById(R.id.qib_about), AboutActivity.class, -1);
        assertSwitchFlips(settings.qib_user_notice, R.drawable.ic_switch_on, R.drawable.ic_switch_off);
    }

    @Test
    public void settingFragmentRowsAndSwitch() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        // commitNow attaches the fragment synchronously; the idle then runs any work its view
        // setup posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.fl).getVisibility());
        assertOpens(host, root.findViewById(R.id.tv_feedback), FeedbackActivity.class, -1);
        assertOpens(host, root.findViewById(R.id.tv_user_privacy), PrivacyActivity.class, 0);
        assertOpens(host, root.findViewById(R.id.tv_user_agreement), PrivacyActivity.class, 1);
        assertOpens(host, root.findViewById(R.id.tv_about_us), AboutActivity.class, -1);
        assertSwitchFlips(root.findViewById(R.id.qib_user_notice), R.mipmap.ic_show, R.mipmap.ic_no_show);
    }

    @Test
    public void feedbackSubmitShowsSuccessClearsTheFieldAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("建议反馈", feedback.topBar.getTopBar().getTitle().toString());
        feedback.etContent.setText("希望增加更多水印模板");
        // click also asserts that a click listener was attached.
        click(feedback.findViewById(R.id.btn));
        Dialog tip = ShadowDialog.getLatestDialog();
        // The success tip is still showing even though the activity is already finishing.
        assertTrue(tip instanceof QMUITipDialog && tip.isShowing());
        assertTrue(shows(tip.getWindow().getDecorView(), "提交成功"));
        assertEquals("", feedback.etContent.getText().toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPagesComeFromTheServerAndGetCompanyAndAppName() throws Exception {
        server = ConfigServer.start(8931, Paths.get("stubs/configserver/data.properties"));
        String[] pages = {"page/com.zenreto.camera.html", "page/com.zenreto.camera.UserRule.html"};
        String[] titles = {"隐私政策", "用户协议"};
        for (int type = 0; type < 2; type++) {
            PrivacyActivity privacy = openPrivacy(type);
            assertEquals(titles[type], privacy.topBar.getTopBar().getTitle().toString());
            WebView web = privacy.webView;
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(ApiConfig.baseUrl + pages[type], url);
            // Cleared first so only the scripts run from this page-finished call are compared, in
            // order: company first, then app name.
            ScriptsWebView.scripts.clear();
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals(Arrays.asList("setCompany('示例影像科技有限公司')", "textModify('水印相机')"), ScriptsWebView.scripts);
        }
        server.stop(0); // offline: the reply kept from the last request is read from the cache
        server = null;
        // With the server gone, the second page still loads its server URL from the kept reply.
        assertEquals(ApiConfig.baseUrl + pages[1], shadowOf(openPrivacy(1).webView).getLastLoadedUrl());
    }

    @Test
    public void privacyPagesFallBackToTheAssetPageOnNon200AndOnError() throws Exception {
        // A config holding only a comment line, so the server runs but has no page entries to
        // serve.
        Path noPages = tmp.newFile().toPath();
        Files.writeString(noPages, "# no policy pages\n");
        String[] assets = {"file:///android_asset/privacy_policy.html", "file:///android_asset/user_agreement.html"};
        for (int type = 0; type < 2; type++) { // no server and nothing cached yet: the request fails
            assertEquals(assets[type], shadowOf(openPrivacy(type).webView).getLastLoadedUrl());
        }
        server = ConfigServer.start(8931, noPages);
        for (int type = 0; type < 2; type++) { // a non-200 reply
            assertEquals(assets[type], shadowOf(openPrivacy(type).webView).getLastLoadedUrl());
        }
    }

    @Test
    public void aboutShowsTitleAndVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", about.topBar.getTopBar().getTitle().toString());
        // The version label is compared as literal text.
        assertEquals("V1.1.1", about.version.getText().toString());
        click(about.findViewById(R.id.top_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void literalIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Object[][] literals = {
                {2131427356, "layout/activity_about"}, {2131427359, "layout/activity_feedback"},
                {2131427360, "layout/activity_launcher"}, {2131427508, "layout/activity_article_detail"},
                {2130771980, "anim/activity_close_enter"}, {2130771981, "anim/activity_close_exit"},
                {2130772050, "anim/activity_open_enter"}, {2130772051, "anim/activity_open_exit"},
                {2131492865, "mipmap/icon_back"}, {2131231248, "id/top_back"}, {2131689507, "string/channel"}};
        for (Object[] l : literals) {
            // getResourceName returns package:type/name, so each number must resolve to exactly
            // the named resource.
            assertEquals("com.zenreto.camera:" + l[1], res.getResourceName((Integer) l[0]));
        }
        assertEquals(R.string.channel, 2131689507);
        // Checks the channel string's value, which the switch's visibility in assertSwitchFlips
        // depends on.
        assertEquals("vivo", res.getString(2131689507));
        assertEquals(R.anim.activity_open_enter, 2130772050);
        // Inflating by the raw number proves the id works for layout inflation, not just for name
        // lookup.
        View launcher = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131427360, null);
        assertNotNull(launcher.findViewById(R.id.splash_container));
    }

    private static PrivacyActivity openPrivacy(int type) throws InterruptedException {
        // A plain activity serves as launcher so the intent built by start can be captured.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyActivity.start(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // Polls up to 1000 rounds of 50 ms looper time plus 20 ms real sleep. The page URL is
        // loaded only after the request's success or failure reaches the main looper.
        for (int i = 0; i < 1000 && shadowOf(privacy.webView).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // the loading tip it showed is gone
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return privacy;
    }

    private static void assertOpens(Activity from, View row, Class<?> screen, int type) {
        click(row);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A missing extra reads as -1, so a screen that wrongly got no type fails this check.
        if (type >= 0) assertEquals(type, next.getIntExtra("type", -1));
    }

    private static void assertSwitchFlips(ImageView sw, int onIcon, int offIcon) {
        // shown on the vivo channel
        assertEquals(View.VISIBLE, sw.getVisibility());
        // getCreatedFromResId tells which drawable resource the switch currently shows.
        assertEquals(onIcon, shadowOf(sw.getDrawable()).getCreatedFromResId());
        click(sw);
        assertFalse(AdConfig.isPersonalRecommendOn());
        assertEquals(offIcon, shadowOf(sw.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        click(sw);
        assertTrue(AdConfig.isPersonalRecommendOn());
        assertEquals(onIcon, shadowOf(sw.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares by characters, so styled or spannable text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Searches depth-first through the children, so the text is found at any nesting level in
        // the dialog.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
