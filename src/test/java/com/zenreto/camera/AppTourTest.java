package com.zenreto.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zenreto.camera.activty.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import configserver.ConfigServer;

/**
 * The app's start as a user meets it (README: the start command): the manifest's launcher activity, the
 * consent dialog agreed to, then each started activity followed to MainActivity, with a PNG of each screen
 * under target/tour/. The config-server stand-in runs on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTourTest {
    private HttpServer server;
    private int shot;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start(8931, Paths.get("stubs/configserver/data.properties"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void startsThroughConsentAndLauncherToTheCamera() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenreto.camera");
        assertNotNull(launch);
        Activity screen = show(launch);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        save(consent.getWindow().getDecorView(), "consent");
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        while (!(screen instanceof MainActivity)) {
            screen = show(nextStarted(screen));
        }
    }

    /** Builds the activity an intent names, as the system would, and saves a picture of it. */
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    /** Waits (network replies arrive on OkHttp's threads) until the screen starts the next one. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private void save(View root, String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/tour/" + (++shot) + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("Screen " + shot + ": " + name + " -> " + out);
    }
}
