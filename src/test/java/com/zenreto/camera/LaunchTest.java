/*
 * Robolectric tests of app start-up. They cover the Application's setup (LitePal, the analytics
 * channel, the picture folder), the consent dialog on StartActivity, and LauncherActivity's
 * handling of the config server's reply. Each config test writes a properties file and serves it
 * on port 8931 through ConfigServer. It then runs LauncherActivity until MainActivity starts and
 * checks the AdConfig statics and the analytics fields. Those statics survive between tests, so
 * @Before resets them first, and @After stops whichever server the test started.
 */
package com.zenreto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenreto.camera.activty.LauncherActivity;
import com.zenreto.camera.activty.MainActivity;
import com.zenreto.camera.activty.StartActivity;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.entity.MemorandumModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import configserver.ConfigServer;

/** Jobs 1-3: the app's start-up, the consent dialog, and the launcher's ad configuration from the config server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Holds each served data file; JUnit deletes it after every test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void forgetEarlierLaunches() {
        // AdConfig and the analytics stand-in keep statics across tests, as they do across launches in one process.
        AdConfig.adDisabled = false;
        AdConfig.showSplashAd = false;
        AdConfig.adMode = 0;
        AdConfig.umengId = "";
        AdConfig.setAdAppId(null);
        AdConfig.setSplashCodeId(null);
        AdConfig.setBannerCodeId(null);
        AdConfig.setVideoCodeId(null);
        UMConfigure.initialized = false;
        MobclickAgent.pageMode = null;
    }

    @After
    public void stopServer() {
        // Null in tests that start no server.
        if (server != null) server.stop(0);
    }

    @Test
    public void appStartSetsUpDatabaseHttpAnalyticsAndThePicturesFolder() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.getInstance() must return the same object Robolectric created as the Application.
        assertSame(app, App.getInstance());
        // Checks the channel string that App gives the analytics SDK at start-up.
        assertEquals("vivo", UMConfigure.channel);
        MemorandumModel memo = new MemorandumModel();
        memo.setContent("带伞");
        // A save followed by a read-back shows LitePal was initialised with the app's database.
        assertTrue(memo.save());
        assertEquals("带伞", LitePal.findAll(MemorandumModel.class).get(0).getContent());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Photos go to the public Pictures directory under the folder 水印相机, which start-up must
        // also create.
        assertEquals(new File(pictures, "水印相机").getPath(), app.getImagePath());
        assertTrue(new File(app.getImagePath()).isDirectory());
    }

    @Test
    public void consentAgreedIsRememberedAndOpensTheLauncher() {
        Activity first = start();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // Agreeing stores the flag, starts LauncherActivity and finishes the first screen.
        click(consent, AlertDialog.BUTTON_POSITIVE);
        assertStarted(first, LauncherActivity.class);
        assertTrue(first.isFinishing());

        Activity later = start();
        // No new dialog on the second launch: the latest dialog is still the first one, and the
        // launcher starts straight away.
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
        assertStarted(later, LauncherActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void consentRefusedClosesAndIsAskedAgain() {
        Activity first = start();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        click(consent, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(first.isFinishing());
        // Refusing finishes the screen and starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());

        start();
        // Nothing was stored, so the next launch builds and shows a new dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != consent && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void serverReplyFillsAdConfigAndStartsAnalyticsAndAdsWithOrWithoutSplash() throws Exception {
        // The same flow runs for both splash values. The server is stopped at the end of each pass
        // so the next serve can bind port 8931 again.
        for (String splash : new String[]{"0", "1"}) {
            serve(data() + "\nad.com.zenreto.camera.isShowSplashAd=" + splash + "\n");
            launchToCamera();
            assertEquals("887000001", AdConfig.getSplashCodeId());
            assertEquals("946000003", AdConfig.getBannerCodeId());
            assertEquals("946000001", AdConfig.getVideoCodeId());
            assertEquals("5f0a1b2c3d4e5f6a7b8c9d0e", AdConfig.umengId);
            assertEquals(1, AdConfig.adMode);
            // The mapping is inverted: a reply value of "0" must turn the splash ad on.
            assertEquals(splash.equals("0"), AdConfig.showSplashAd);
            // the ad SDK stand-in's init succeeded with the server's app id (a failed init turns ads off)
            assertFalse(AdConfig.adDisabled);
            assertTrue(UMConfigure.initialized);
            // Analytics must be started with the umeng id taken from the reply.
            assertEquals(AdConfig.umengId, UMConfigure.appKey);
            assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
            server.stop(0);
        }
    }

    @Test
    public void closeAdOrThisVersionUnderReviewOnTheChannelTurnsAdsOff() throws Exception {
        // Either entry alone must turn ads off: the closeAd flag, or a version entry under the
        // channel's key.
        for (String off : new String[]{"ad.com.zenreto.camera.closeAd=1", "ad.com.zenreto.camera.vivo=1.1.1"}) {
            serve(data() + "\n" + off + "\n");
            launchToCamera();
            // The code ids are still filled in; only adDisabled flips, and analytics stays
            // uninitialised.
            assertEquals(off, "887000001", AdConfig.getSplashCodeId());
            assertTrue(off, AdConfig.adDisabled);
            assertFalse(off, UMConfigure.initialized);
            server.stop(0);
            // @Before runs once per test, so the flag is cleared by hand before the second pass.
            AdConfig.adDisabled = false;
        }
    }

    @Test
    public void unknownPackageLeavesAdsOff() throws Exception {
        // Renaming the key prefix leaves no entry for this package, so no id is filled and ads end
        // up off.
        serve(data().replace("ad.com.zenreto.camera.", "ad.com.example.other."));
        launchToCamera();
        assertNull(AdConfig.getSplashCodeId());
        assertEquals("", AdConfig.umengId);
        assertTrue(AdConfig.adDisabled);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenTheCameraOpens() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Listens on the loopback interface at the port and path LauncherActivity queries, and
        // answers every request with HTTP 500.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8931), 0);
        server.createContext("/m/api/queryAdIdByPackage", x -> {
            requests.incrementAndGet();
            // A length of -1 means the response has no body.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        server.start();
        launchToCamera();
        // Exactly three requests are made before the launcher gives up, turns ads off and still
        // opens the camera.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adDisabled);
        assertFalse(UMConfigure.initialized);
    }

    /**
     * Relative path, so these tests must run with the module directory as the working directory.
     */
    private static String data() throws Exception {
        return Files.readString(Paths.get("stubs/configserver/data.properties"));
    }

    private void serve(String data) throws Exception {
        Path file = tmp.newFile().toPath();
        Files.writeString(file, data);
        // The config server runs on port 8931 with this file as its data.
        server = ConfigServer.start(8931, file);
    }

    /** The manifest's launcher activity, as the system starts it. */
    private static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenreto.camera");
        // Built with the launch intent so getIntent() matches a real start; idling then runs the
        // posted work, such as showing the dialog.
        Activity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posts, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Consumes the next started intent, so each call checks a different start.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs LauncherActivity until it starts a screen (replies arrive on OkHttp's threads); that must be MainActivity. */
    private static void launchToCamera() throws InterruptedException {
        // Polls up to 1000 times. Each pass advances the main looper by 100 ms and sleeps 20 ms of
        // real time so a reply from a background thread can post its callback. That allows about
        // 20 s of wall time before the test fails.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 0; i < 1000; i++) {
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                // MainActivity is the only screen accepted, and the launcher must have finished
                // itself.
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(launcher.isFinishing());
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        fail("LauncherActivity started nothing");
    }
}
