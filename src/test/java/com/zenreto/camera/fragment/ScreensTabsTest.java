/*
 * Drives the article screen, the video player and the tab fragments under Robolectric, and
 * advances the main looper after each step so posted work has run before the asserts. The article
 * tests serve a page from a local JDK HttpServer, or point at a port where nothing listens, and
 * poll with awaitMain until the web view receives data or an error dialog appears. The tab tests
 * place each fragment in a fresh host activity through show, then read its top bar title, banner
 * slot, started intents and toasts. The picker test answers each started picker with a made-up
 * result through pick and several, and texts and find walk view trees to read or locate shown
 * text.
 */
package com.zenreto.camera.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.activty.ArticleDetailActivity;
import com.zenreto.camera.activty.SimplePlayer;
import com.zenreto.camera.adapter.FragmentAdapter2;
import com.zenreto.camera.entity.ArticleModel;
import com.zenreto.camera.view.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 12 (article), 13 (video) and 14 (tab screens, each in a host activity). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTabsTest {
    /**
     * Shared by the tests for system services, the content resolver and the package name used in
     * intents and resource URIs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen built here takes its ad path.
     */
    @Before
    public void adsOn() {
        AdConfig.adDisabled = false; // the ad steps run (the ad SDK stand-in serves no ad)
    }

    @Test
    public void articleShowsTheCleanedSingleContentOfThePage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/post", ex -> {
            // The page has text both inside and outside the single-content div, plus an inline
            // style, a link and a reply-read block, so the asserts can show what the screen keeps
            // and what it strips.
            byte[] page = ("<html><body><p>Site menu</p><div class=\"single-content\"><p>Snow in May</p>"
                    + "<img src=\"a.png\" style=\"width:20px\"><a href=\"http://x/\">more</a>"
                    + "<div class=\"reply-read\">Reply to read</div></div></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The declared length must equal the bytes written next, and close ends the exchange
            // so the client sees a complete response.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            ArticleDetailActivity screen = article("http://127.0.0.1:" + server.getAddress().getPort() + "/post");
            ProgressWebView web = screen.findViewById(R.id.web_view);
            // Polls up to 100 rounds, about 5 s of sleep plus looper time, because the page is
            // fetched off the main thread and the loaded data arrives only later; if it never
            // comes, the next line fails on null.
            for (int i = 0; i < 100 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) awaitMain();
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            // The html is the failure message, so a failed check prints the whole loaded page; the
            // img must be rewritten with width 100% and height auto.
            assertTrue(html, html.contains("Snow in May") && html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
            assertFalse(html, html.contains("style=") || html.contains("href") || html.contains("Reply to read") || html.contains("Site menu"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading tip is gone
        } finally {
            // In finally so a failed assert still stops the server; a delay of 0 closes it without
            // waiting for exchanges.
            server.stop(0);
        }
    }

    @Test
    public void articleThatCannotLoadShowsTheErrorTip() throws Exception {
        int free;
        // Binding port 0 and closing the socket at once gives a port that was free a moment ago,
        // so the connection is refused and the screen takes its failure path.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            free = socket.getLocalPort(); // closed again: nothing listens there
        }
        article("http://127.0.0.1:" + free + "/nothing-listens");
        Dialog tip = null;
        for (int i = 0; i < 100 && tip == null; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (texts(d.getWindow().getDecorView()).contains("加载失败，请重试！")) tip = d;
            if (tip == null) awaitMain();
        }
        assertTrue(tip.isShowing());
        // The first dialog shown is the loading tip that the screen opens on start.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // the loading tip
    }

    @Test
    public void videoStartsLeavesFullScreenOnBackThenLeavesAndReleases() {
        // The same string is the intent extra and the last segment of the android.resource URI.
        // The shadow player is given info for that URI (5000 ms duration, no preparation delay) so
        // it recognises this source.
        String rawId = "2131820544";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + rawId), null),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A one-element array lets the create listener hand out the shadow of the player the
        // screen creates; the state asserts read it.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        Intent intent = new Intent(app, SimplePlayer.class).putExtra("title", "Snow walk").putExtra("rawId", rawId);
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer screen = controller.get();
        // Half a second of looper time lets the player prepare and start.
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        QMUITopBarLayout topBar = screen.findViewById(R.id.topBar);
        assertEquals("Snow walk", topBar.getTopBar().getTitle().toString());
        assertTrue(texts(screen.findViewById(R.id.videoPlayer)).contains("Snow walk"));

        // find returns the first view whose text equals the full-screen label, or null, which
        // would throw here.
        find(screen.findViewById(R.id.videoPlayer), "全屏").performClick();
        assertEquals(View.GONE, topBar.getVisibility());
        // The first back only leaves full screen and shows the top bar again; only the second
        // finishes the screen.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, topBar.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Running the lifecycle to destroy must release the player, which the shadow reports as
        // END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void tabScreensSetTheirTitlesBannerAndPermissionButton() {
        FragmentActivity host = host();
        HomeFrament home = show(host, new HomeFrament());
        assertEquals("首页", title(home));
        // The banner slot is visible until the ad step's callback runs in the idle below.
        View banner = home.getView().findViewById(R.id.fl);
        assertEquals(View.VISIBLE, banner.getVisibility());
        idle(); // the ad stand-in has no banner: the slot closes
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("明星", title(show(host, new Tab2Frament())));
        assertEquals("Test", title(show(host, new BlankFragment())));

        Tab3Frament tab3 = show(host, new Tab3Frament());
        assertEquals("权限申请调用", title(tab3));
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // MODE_ERRORED makes all-files access look denied, so the click shows the reason toast and
        // starts the settings screen for a result.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        tab3.getView().findViewById(R.id.topbar_right_select).performClick();
        assertEquals("用于保存图片", ShadowToast.getTextOfLatestToast());
        Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        // Access is allowed before the result is delivered, so the screen's result handling sees
        // it and shows the granted toast.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(host).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("已申请权限", ShadowToast.getTextOfLatestToast());

        // the same screens as pages of a ViewPager2 through FragmentAdapter2
        FragmentActivity paged = host();
        ViewPager2 pager = new ViewPager2(paged);
        paged.setContentView(pager);
        pager.setAdapter(new FragmentAdapter2(paged, new ArrayList<>(Arrays.asList(new Tab2Frament(), new BlankFragment()))) {});
        idle();
        assertEquals(2, pager.getAdapter().getItemCount());
        // FragmentStateAdapter tags each page fragment "f" plus its item id; with position ids,
        // "f0" is the first page, Tab2Frament.
        assertEquals("明星", title(paged.getSupportFragmentManager().findFragmentByTag("f0")));
    }

    @Test
    public void pickerScreensStartThePickerAndTestFragmentShowsEachResult() {
        FragmentActivity host = host();
        Tab4Fragment tab4 = show(host, new Tab4Fragment());
        assertEquals("java媒体库调用写法", title(tab4));
        tab4.getView().findViewById(R.id.topbar_right_select).performClick();
        assertEquals("image/*", shadowOf(host).getNextStartedActivityForResult().intent.getType());

        TestFragment test = show(host, new TestFragment());
        assertEquals("kotlin媒体库调用写法", title(test));
        Uri one = Uri.parse("content://media/external/images/media/1");
        // Three bytes are served for this URI, so the screen can copy the picked image; the tip it
        // returns is a path that must exist as a file.
        shadowOf(app.getContentResolver()).registerInputStream(one, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        String path = pick(host, test, R.id.btn_pick_image, "image/*", new Intent().setData(one));
        assertTrue(path, new File(path).isFile());
        assertEquals("选择了3张图片", pick(host, test, R.id.btn_pick_images, "image/*", several(3)));
        assertEquals("选择了2个视频", pick(host, test, R.id.btn_pick_video, "video/*", several(2)));
        // With one item where two audios are asked for, no new dialog may appear, so the latest
        // dialog stays the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(host, test, R.id.btn_pick_audio, "audio/*", several(1)); // fewer than the two audios asked for
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("选择了2个音频", pick(host, test, R.id.btn_pick_audio, "audio/*", several(2)));
        // One second of looper time lets each tip's timed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Dialog tip : ShadowDialog.getShownDialogs()) assertFalse(tip.isShowing()); // each tip closes after its second
    }

    /** Clicks a pick button, answers the picker with the given result and returns the tip it shows. */
    private static String pick(FragmentActivity host, Fragment f, int button, String type, Intent result) {
        // The click must start a GET_CONTENT picker of the given MIME type. The result comes back
        // as RESULT_OK, and the text of the latest dialog, trimmed of the trailing newline that
        // texts adds, is returned.
        f.getView().findViewById(button).performClick();
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals(type, picker.getType());
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, result);
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim();
    }

    private static Intent several(int n) {
        // The first URI starts the clip, and items 2 to n are added, so the clip holds n items;
        // for example, n = 3 gives media/1, media/2 and media/3, and n = 1 gives only media/1.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/1"));
        for (int i = 2; i <= n; i++) clip.addItem(new ClipData.Item(Uri.parse("content://media/" + i)));
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before any fragment is added, so fragment views inflated later resolve the app
        // theme's attributes.
        host.setTheme(R.style.AppTheme);
        return host;
    }

    private static <F extends Fragment> F show(FragmentActivity host, F f) {
        // commitNow runs the replace at once, so the fragment's view exists when show returns;
        // android.R.id.content is the activity's root container.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f;
    }

    private static String title(Fragment f) {
        return ((QMUITopBarLayout) f.getView().findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    private ArticleDetailActivity article(String url) {
        // The model carries the title "t", an empty second value and the page URL; the screen
        // reads it from the "model" extra.
        Intent intent = new Intent(app, ArticleDetailActivity.class).putExtra("model", new ArticleModel("t", "", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /** All text shown under a view. */
    private static String texts(View v) {
        // TextView and QMUIQQFaceView are leaves that add their text plus a newline. Groups join
        // their children's text in child order, and other views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        if (v instanceof QMUIQQFaceView) return ((QMUIQQFaceView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    private static View find(View v, String text) {
        // Depth-first, so the first match in child order wins; contentEquals compares characters
        // only, so a spanned text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets a background download reach the main thread. */
    private static void awaitMain() throws InterruptedException {
        // The sleep gives the background thread real time to post its result, then idleFor runs
        // what it posted and moves the looper clock 50 ms.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void idle() {
        // 500 ms covers delayed posts such as the ad callbacks and player start that the tests
        // wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
