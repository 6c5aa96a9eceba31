/*
 * Robolectric tests of MainActivity's camera screen. Each test starts the screen with or without
 * the CAMERA permission, clicks its views and idles the main looper so the posted work runs.
 * Photos are checked through the editor intent the shutter starts: its path extra names a PNG in
 * the app's image folder, which is decoded to read the centre pixel. Stamps arrive as ModelEvents
 * on the default EventBus, and popup menus are driven by finding an entry's text in the latest
 * PopupWindow. @After takes the activity through pause, stop and destroy.
 */
package com.zenreto.camera.activty;

import static android.Manifest.permission.CAMERA;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreto.camera.App;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.entity.event.ModelEvent;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.core.widget.MagicCameraView2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** Job 4: the camera screen (MainActivity) driven by clicks on its views. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Robolectric's application; permissions and app-ops are set on its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @Before
    public void adsOn() {
        AdConfig.adDisabled = false; // the ad steps run (the ad SDK stand-in serves no ad)
    }

    @After
    public void close() {
        screen.pause().stop().destroy(); // leaves the app's EventBus
    }

    @Test
    public void withoutCameraPermissionTheTipAsksAndAGrantStartsThePreview() {
        start(false);
        View tip = view(R.id.tvPermissionTips);
        assertEquals(VISIBLE, tip.getVisibility());
        // Every control that needs the camera. Each tap must show the same toast and do nothing
        // else.
        int[] guarded = {R.id.ib_ratio, R.id.ib_flash, R.id.ib_countdown, R.id.ib_switch_camera, R.id.ib_sticker,
                R.id.ib_stickers_switch, R.id.ib_filter, R.id.ib_take_photo};
        for (int id : guarded) click(id);
        // One toast per tap: eight buttons give eight toasts.
        assertEquals(guarded.length, ShadowToast.shownToastCount());
        assertEquals("请先开启相机权限！", ShadowToast.getTextOfLatestToast());
        // No preview view is added until the permission is granted.
        assertEquals(0, ((ViewGroup) view(R.id.fl_camera)).getChildCount());

        tip.performClick();
        // The permission request shows up as an activity started for result; its intent is fed
        // back below with a granted result.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CAMERA, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0}));
        idle(0);
        // After the grant the preview is the first child of fl_camera, and the tip is hidden.
        assertTrue(((ViewGroup) view(R.id.fl_camera)).getChildAt(0) instanceof MagicCameraView2);
        assertEquals(GONE, tip.getVisibility());
    }

    /**
     * Native graphics mode, so drawing and PNG encoding give real pixels for the colour checks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shutterSavesThePhotoWithTheShownStickersAndOpensTheEditor() throws IOException {
        start(true);
        stamp();
        // With the sticker layer hidden, the toggle label changes to 显示水印 and the saved photo's
        // centre is gray, not the stamp's red.
        click(R.id.ib_stickers_switch);
        assertEquals(GONE, view(R.id.sticker_view).getVisibility());
        assertEquals("显示水印", ((TextView) view(R.id.ib_stickers_switch)).getText().toString());
        click(R.id.ib_take_photo);
        assertEquals(Color.GRAY, centre(photo()));

        click(R.id.ib_stickers_switch);
        assertEquals(VISIBLE, view(R.id.sticker_view).getVisibility());
        // A fresh stamp is posted after the layer is shown again; the next photo's centre must
        // then be red.
        stamp();
        click(R.id.ib_take_photo);
        assertEquals(Color.RED, centre(photo()));
    }

    @Test
    public void fiveSecondTimerTakesThePhotoWhenTheCountdownEnds() throws IOException {
        start(true);
        click(R.id.ib_countdown);
        pick("5s");
        click(R.id.ib_take_photo);
        TextView countdown = view(R.id.view_countdown);
        // The countdown view shows the seconds left, starting at 5.
        assertEquals(VISIBLE, countdown.getVisibility());
        assertEquals("5", countdown.getText().toString());
        // At 4.9 s no photo has been taken; another 200 ms passes the 5 s mark, and then the
        // editor has started.
        idle(4900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(200);
        photo();
        assertEquals(GONE, countdown.getVisibility());
    }

    @Test
    public void withoutStorageAccessTheShutterAsksForItAndTakesNoPhoto() {
        start(true);
        // MODE_ERRORED for all-files access makes the shutter open the system settings screen
        // instead of taking a photo.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(R.id.ib_take_photo);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        // That one intent is the only one: the editor is not started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratioMenuSetsThePreviewFrame() {
        start(true);
        // Each case holds the menu label, the expected dimensionRatio and the bottom constraint.
        // 4:3 gives a portrait 3:4 frame, and 9:16 is left unbound at the bottom (UNSET) while the
        // others are pinned to the parent.
        Object[][] cases = {{"4:3", "3:4", PARENT_ID}, {"1:1", "1:1", PARENT_ID}, {"9:16", "9:16", UNSET}};
        for (Object[] c : cases) {
            click(R.id.ib_ratio);
            pick((String) c[0]);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view(R.id.fl_main_container).getLayoutParams();
            assertEquals(c[1], lp.dimensionRatio);
            assertEquals(PARENT_ID, lp.topToTop);
            assertEquals(c[2], lp.bottomToBottom);
        }
    }

    @Test
    public void flashTogglesAndSwitchingCameraPutsItOut() {
        start(true);
        ImageView flash = view(R.id.ib_flash);
        click(R.id.ib_flash);
        // The selected state and the "on" icon change together; getCreatedFromResId tells which
        // mipmap the drawable came from.
        assertTrue(flash.isSelected());
        assertEquals(R.mipmap.setting_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(R.id.ib_switch_camera);
        // Switching cameras turns the flash off and restores the "off" icon.
        assertFalse(flash.isSelected());
        assertEquals(R.mipmap.setting_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(R.id.ib_flash); // the front camera has no flash
        assertFalse(flash.isSelected());
    }

    @Test
    public void firstFourFiltersApplyAtOnceLaterOnesAfterTheVideoAd() {
        start(true);
        click(R.id.ib_filter);
        assertEquals(VISIBLE, view(R.id.ll_filter).getVisibility());
        RecyclerView filters = view(R.id.recycler_filter);
        // Position 2 is among the first four filters, which apply without an ad.
        item(filters, 2).performClick();
        // hasPendingAdapterUpdates right after the click shows the list was notified within the
        // click itself.
        assertTrue(filters.hasPendingAdapterUpdates()); // applied at once
        assertTrue(marked(filters, 2));
        assertFalse(marked(filters, 0));
        assertEquals(Constants.FILTER_TYPES[2], cameraFilter());
        // Position 5 needs the video ad first. Until the looper idles, the old filter stays in the
        // preview and in the marks.
        item(filters, 5).performClick();
        assertFalse(filters.hasPendingAdapterUpdates()); // the ad runs first
        assertEquals(Constants.FILTER_TYPES[2], cameraFilter());
        // Idling lets the ad's end run, which applies filter 5 and moves the mark from 2 to 5.
        idle(0);
        assertTrue(marked(filters, 5));
        assertFalse(marked(filters, 2));
        assertEquals(Constants.FILTER_TYPES[5], cameraFilter());
    }

    /** The filter the camera preview was given (the stand-in keeps it for its not-rebuilt GL preview). */
    private Object cameraFilter() {
        MagicCameraView2 camera = (MagicCameraView2) ((ViewGroup) view(R.id.fl_camera)).getChildAt(0);
        // Reads the camera engine's private field named filter by reflection.
        return ReflectionHelpers.getField(camera.getCameraEngine2(), "filter");
    }

    @Test
    public void backClosesOnePanelAtATimeThenLeaves() {
        start(true);
        click(R.id.ib_sticker);
        click(R.id.ib_filter);
        // Both panels are open; the first back press must close only the filter panel.
        activity.onBackPressed();
        idle(500);
        assertEquals(GONE, view(R.id.ll_filter).getVisibility());
        assertEquals(VISIBLE, view(R.id.ll_sticker).getVisibility());
        activity.onBackPressed();
        idle(500);
        assertEquals(GONE, view(R.id.ll_sticker).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With no panel open, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private void start(boolean camera) {
        // The permission is granted before setup, so the screen starts straight into the preview.
        if (camera) shadowOf(app).grantPermissions(CAMERA);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        // idleFor(0) runs only the tasks already due, without moving the clock.
        idle(0);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A red square stamp sent to the camera's sticker layer, as a stamp dialog's save does. */
    private void stamp() {
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EventBus.getDefault().post(new ModelEvent(new BitmapDrawable(activity.getResources(), red), true));
    }

    /** Taps the entry with this text in the popup menu last shown. */
    private void pick(String text) {
        // The entry is found by its text. The TextView itself may have no click listener, so the
        // walk climbs to the nearest ancestor that has one.
        View target = find(shadowOf(app).getLatestPopupWindow().getContentView(), text);
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
        idle(500);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null; contentEquals also matches styled text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The editor started on the saved photo: a PNG under the app's picture folder. */
    private Bitmap photo() throws IOException {
        // Consumes the next started intent, which must be the editor.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicEditorActivity.class.getName(), editor.getComponent().getClassName());
        File file = new File(editor.getStringExtra("path"));
        // The file must sit directly in the app's image folder and have a .png name.
        assertEquals(new File(App.getInstance().getImagePath()), file.getParentFile());
        assertTrue(file.getName().endsWith(".png") && file.isFile());
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static int centre(Bitmap bitmap) {
        // Centre pixel: for a 1080×1440 bitmap that is (540, 720).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private View item(RecyclerView list, int position) {
        // Scrolls and idles first, because findViewHolderForAdapterPosition returns null for an
        // item that has not been laid out.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean marked(RecyclerView list, int position) {
        // An item counts as chosen when its mark view is visible.
        return item(list, position).findViewById(R.id.iv_item_mark).getVisibility() == VISIBLE;
    }
}
