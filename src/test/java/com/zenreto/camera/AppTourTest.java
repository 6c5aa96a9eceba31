package com.zenreto.camera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.sun.net.httpserver.HttpServer;
import com.zenreto.camera.activty.MainActivity;
import com.zenreto.camera.activty.PicEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import configserver.ConfigServer;

/**
 * The app's start as a user meets it (README: the start command): the manifest's launcher activity, the
 * consent dialog agreed to, then each started activity followed to MainActivity, where the camera is allowed, a
 * stamp put on and a photo taken that opens the editor; a PNG of each screen under target/tour/. The
 * config-server stand-in runs on this machine.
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
        // On the camera screen: allow the camera when asked, put the first stamp on, take a photo.
        screen.findViewById(R.id.tvPermissionTips).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        shadowOf(screen).getNextStartedActivity(); // the permission prompt
        screen.findViewById(R.id.ib_sticker).performClick();
        ((TabLayout) screen.findViewById(R.id.tab_stickers)).getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView templates = screen.findViewById(R.id.recycler_sticker2);
        templates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog stamp = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        save(stamp.getWindow().getDecorView(), "stamp");
        stamp.findViewById(R.id.btn_save).performClick();
        screen.onBackPressed(); // closes the sticker panel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        save(screen.getWindow().getDecorView(), "MainActivity-stamped");
        screen.findViewById(R.id.ib_take_photo).performClick();
        assertTrue(show(nextStarted(screen)) instanceof PicEditorActivity);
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
        for (int i = 0; i < 1000; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
