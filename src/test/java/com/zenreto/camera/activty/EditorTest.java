/*
 * Drives the photo editor screen through Robolectric and checks the views, toasts, dialogs and
 * saved files that result. Most tests open the editor directly on a red 300x150 PNG written to the
 * cache directory. One test reaches the editor from the camera's album button instead. After each
 * step that posts work, idle advances main-looper time. Tests that wait on saving alternate real
 * sleeps with looper idles. The applied filter is read by reflection from the image view, and
 * sticker output is checked by comparing rendered bitmaps.
 */
package com.zenreto.camera.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenreto.camera.App;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.entity.MemorandumModel;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerUtils;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Job 7 (PicEditorActivity) and the camera's album pick into it (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Shared Robolectric application, used to grant permissions, register content streams, build
     * intents and locate the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so a test that turned ads off cannot carry that setting into the
     * next one.
     */
    @Before
    public void adsOn() {
        AdConfig.adDisabled = false; // the ad steps run (the ad SDK stand-in serves no ad)
    }

    @Test
    public void albumButtonPicksAnImageThatOpensFittedInTheEditor() throws Exception {
        // Granted before the activity is built, so setup already runs with camera access held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity camera = Robolectric.buildActivity(MainActivity.class).setup().get();
        camera.findViewById(R.id.ib_album).performClick();
        // Returns null if the album button started nothing for a result, and the test then fails
        // on the intent read.
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Backs the picked content URI with an in-memory PNG so the camera can read it through the
        // content resolver. The editor still receives a file path, which must exist on disk, so
        // the picked stream ends up in a real file before the editor starts.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(300, 150)));
        // Delivering this result stands for the user choosing the image in the picker.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent edit = shadowOf(camera).getNextStartedActivity();
        assertEquals(PicEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(edit.getStringExtra("path")).isFile());
        PicEditorActivity editor = Robolectric.buildActivity(PicEditorActivity.class, edit).setup().get();
        // Lets the queued decode and layout work finish before the bitmap and view sizes are read.
        idle();
        Bitmap shown = ((MagicImageView) editor.findViewById(R.id.miv_pic_editor)).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(150, shown.getHeight());
        // image and sticker layer fitted to the container with the image's 2:1 ratio
        View box = editor.findViewById(R.id.fl_pic_editor), image = editor.findViewById(R.id.miv_pic_editor);
        View stickers = editor.findViewById(R.id.sticker_view);
        // The container is narrower than 2:1, so the image fills its width and takes half that as
        // height. For example, a 320x480 box gives a 320x160 image, and the sticker layer must
        // match that exactly.
        assertTrue(box.getWidth() > 0 && box.getWidth() / (float) box.getHeight() < 2);
        assertEquals(box.getWidth(), image.getWidth());
        assertEquals(box.getWidth() / 2, image.getHeight());
        assertEquals(image.getWidth(), stickers.getWidth());
        assertEquals(image.getHeight(), stickers.getHeight());
    }

    @Test
    public void missingOrBadPathToastsAndFinishes() {
        // Two failure inputs: no path extra at all, and a path to a file that does not exist.
        Intent[] intents = {new Intent(), new Intent().putExtra("path", "/nonexistent/x.png")};
        for (int i = 0; i < intents.length; i++) {
            intents[i].setClass(app, PicEditorActivity.class);
            PicEditorActivity editor = Robolectric.buildActivity(PicEditorActivity.class, intents[i]).setup().get();
            // Toasts are not reset between loop rounds, so the running count i + 1 proves each
            // intent showed exactly one toast.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void filtersWatermarkAndBackClosesOnePanelAtATime() throws Exception {
        PicEditorActivity editor = open();
        editor.findViewById(R.id.ib_filter).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_filter).getVisibility());
        RecyclerView filters = editor.findViewById(R.id.recycler_filter);
        clickRow(filters, 2); // one of the first four: applied at once
        assertEquals(Constants.FILTER_TYPES[2], filter(editor));
        clickRow(filters, 4); // the fifth: applied once the rewarded-ad step has ended
        // Right after the click the earlier filter is still applied, because the fifth one waits
        // for the ad step. The idle below lets that step end so the new filter takes effect.
        assertEquals(Constants.FILTER_TYPES[2], filter(editor));
        idle();
        assertEquals(Constants.FILTER_TYPES[4], filter(editor));
        // Once its ad step has ended, the fifth row's mark view turns visible.
        assertEquals(View.VISIBLE, filters.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_item_mark).getVisibility());

        editor.findViewById(R.id.ib_stickers).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_sticker).getVisibility());
        TextView watermark = editor.findViewById(R.id.ib_stickers_switch);
        // The first click hides the sticker layer and relabels the switch; the second click shows
        // the layer again and restores the label.
        watermark.performClick();
        assertEquals("显示水印", watermark.getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.sticker_view).getVisibility());
        watermark.performClick();
        assertEquals("隐藏水印", watermark.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_view).getVisibility());

        // Back closes only the topmost panel. Closing the sticker panel brings the filter panel
        // back, and a second back closes that too without finishing. Only the third back finishes
        // the editor.
        editor.onBackPressed();
        idle();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_sticker).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_filter).getVisibility());
        editor.onBackPressed();
        idle();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_filter).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved image is composed and read back pixel by pixel
    public void saveAsksForStorageThenStoresImageWithItsStickerInPictures() throws Exception {
        PicEditorActivity editor = open();
        // a stamp from the sticker panel's template tab
        editor.findViewById(R.id.ib_stickers).performClick();
        idle();
        TabLayout tabs = editor.findViewById(R.id.tab_stickers);
        // Tab index 1 switches the panel to the template list, whose first row opens a dialog; its
        // save button adds the stamp as a sticker.
        tabs.getTabAt(1).select();
        idle();
        clickRow(editor.findViewById(R.id.recycler_sticker2), 0);
        idle();
        Dialog stamp = ShadowDialog.getLatestDialog();
        stamp.findViewById(R.id.btn_save).performClick();
        assertFalse(((StickerView) editor.findViewById(R.id.sticker_view)).isNoneSticker());

        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // All-files access set to errored forces save to ask first. It shows an explanatory toast
        // and starts the system all-files-access settings screen for a result.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        editor.findViewById(R.id.topbar_right_save_button).performClick();
        assertEquals("用于保存您制作的图片至本地。", ShadowToast.getTextOfLatestToast());
        Intent ask = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        // Allowed before the result is delivered, so the editor's result handling finds access
        // granted and goes on to save.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, null);
        // The save completes only with real time passing, so this alternates 100 ms sleeps with
        // looper idles for at most 100 rounds until the editor finishes.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(editor.isFinishing());
        assertEquals("图片保存成功~", ShadowToast.getTextOfLatestToast());

        // Counts only IMG_*.png files in the app's image directory; exactly one file means a
        // single save happened.
        File[] saved = new File(App.getInstance().getImagePath()).listFiles((d, n) -> n.startsWith("IMG_") && n.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(300, out.getWidth());
        assertEquals(150, out.getHeight());
        // Corner pixel (1, 1) stays red. More than 100 non-red pixels among the 45,000 show the
        // sticker was drawn onto the image at its original 300x150 size.
        assertEquals(Color.RED, out.getPixel(1, 1));
        int stamped = 0;
        for (int x = 0; x < 300; x++) for (int y = 0; y < 150; y++) if (out.getPixel(x, y) != Color.RED) stamped++;
        assertTrue("sticker drawn over the image", stamped > 100);
    }

    @Test
    public void aDoubleTapOnSaveLeavesNoLoadingTipShowing() throws Exception {
        PicEditorActivity editor = open();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        editor.findViewById(R.id.topbar_right_save_button).performClick();
        // Both clicks come before any idle, so the two saves overlap. The wait loop stops at two
        // toasts, and every dialog ever shown must then be dismissed.
        editor.findViewById(R.id.topbar_right_save_button).performClick(); // two saves, two loading tips
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        for (Dialog tip : ShadowDialog.getShownDialogs()) assertFalse(tip.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // stickers compared as drawn
    public void aMemoGoesOnTheEditorsStickersInTheChosenColourAndAColourRecolours() throws Exception {
        // Saved to the database before the editor opens, so the sticker panel's memo list can
        // include it when built.
        MemorandumModel memo = new MemorandumModel();
        memo.setContent("Gate 3");
        memo.save();
        PicEditorActivity editor = open();
        editor.findViewById(R.id.ib_stickers).performClick();
        idle();
        // Colour row 2 is chosen before the memo row, so the new sticker is created in that
        // colour. Choosing row 3 afterwards must recolour the existing sticker rather than add a
        // second one, since assertShows expects a single sticker.
        clickRow(editor.findViewById(R.id.recycler_sticker1_color), 2);
        clickRow(editor.findViewById(R.id.recycler_sticker1), 1);
        idle();
        assertShows(editor, "Gate 3", Color.parseColor("#FF1414"));
        clickRow(editor.findViewById(R.id.recycler_sticker1_color), 3);
        idle();
        assertShows(editor, "Gate 3", Color.parseColor("#1678FF"));
    }

    /** The editor's sticker layer shows just this text sticker, drawn in this colour. */
    private static void assertShows(PicEditorActivity editor, String text, int colour) {
        StickerView shown = editor.findViewById(R.id.sticker_view);
        // Builds a fresh layer at the shown layer's size and adds one text sticker through the
        // same utility. sameAs on the rendered bitmaps then fails on any extra sticker, or on a
        // different colour or position.
        StickerView expected = new StickerView(editor, null);
        expected.layout(0, 0, shown.getWidth(), shown.getHeight());
        StickerUtils.addTextSticker(expected, text, colour);
        assertTrue(expected.createBitmap().sameAs(shown.createBitmap()));
    }

    private PicEditorActivity open() throws Exception {
        // Rewrites the same cache file on each call, so each test starts from the same red image.
        File file = new File(app.getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(300, 150));
        }
        Intent intent = new Intent(app, PicEditorActivity.class).putExtra("path", file.getPath());
        PicEditorActivity editor = Robolectric.buildActivity(PicEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static Object filter(PicEditorActivity editor) {
        // Reads the image view's private field named filter; renaming that field breaks this
        // lookup.
        return ReflectionHelpers.getField(editor.findViewById(R.id.miv_pic_editor), "filter");
    }

    private static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out yet, so callers idle
        // before clicking and only use rows near the top.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static byte[] png(int w, int h) {
        // Filled solid red and saved as lossless PNG, so decoded pixels equal Color.RED exactly,
        // which the saved-image pixel check relies on.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void idle() {
        // Moves the paused main-looper clock forward 500 ms and runs tasks that come due in that
        // window, including delayed posts that a plain idle would skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
