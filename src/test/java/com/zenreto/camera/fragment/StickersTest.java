/*
 * Exercises the camera screen's sticker panel under Robolectric: the memo tab saves, lists and
 * colours memos, and the template tab opens stamp dialogs, changes them with date and time pickers
 * and saves them onto the sticker layer. A test may seed memos through LitePal; then open builds
 * MainActivity with camera permission, and showPanel clicks the sticker button and the wanted tab,
 * idling the main looper between steps. Rows are reached through item, which scrolls and idles
 * before asking for the view holder. Results are checked through texts, dialog classes and toasts,
 * and by rendering an expected text sticker and comparing its bitmap with the one on screen.
 */
package com.zenreto.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdConfig;
import com.zenreto.camera.activty.MainActivity;
import com.zenreto.camera.entity.MemorandumModel;
import com.zenreto.camera.view.dialog.ChineseDateTimeDialog;
import com.zenreto.camera.view.dialog.ChineseDateWeekTimeDialog;
import com.zenreto.camera.view.dialog.DateTimeDialog;
import com.zenreto.camera.view.dialog.DateTimePickerDialog;
import com.zenreto.camera.view.dialog.DateWeekDialog;
import com.zenreto.camera.view.dialog.LunarInfoDialog;
import com.zenreto.camera.view.dialog.TimeDateWeekDialog;
import com.zenreto.camera.view.dialog.TimeDateWeekNotesDialog;
import com.zenreto.camera.view.dialog.TimeOnlyDialog;
import com.zero.magicshow.stickers.DrawableSticker;
import com.zero.magicshow.stickers.StickerUtils;
import com.zero.magicshow.stickers.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Jobs 5 and 6: the sticker panel's memo and template tabs inside the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * Set by open and kept across recreate; close tears it down after each test, so every test
     * must call open.
     */
    private ActivityController<MainActivity> screen;
    /**
     * Refreshed in showPanel because recreate yields a new activity instance; view looks ids up in
     * it.
     */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addingAMemoSavesItListsItAndStampsItOnTheCamera() {
        // Saved before open, so the screen lists it when first shown.
        memo("Gate 3");
        open(0);
        RecyclerView memos = view(R.id.recycler_sticker1);
        // Row 0 has no name and its click opens the edit dialog; saved memos follow from row 1.
        assertEquals("", text(memos, 0, R.id.tv_name));
        assertEquals("Gate 3", text(memos, 1, R.id.tv_name));

        item(memos, 0).performClick();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty()); // the ad step comes first
        idle(0);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("自定义备忘录", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // With empty content, confirm only toasts and leaves the dialog open.
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入备忘录！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.et_content)).setText("Buy milk");
        edit.findViewById(R.id.tv_confirm).performClick();
        idle(0);
        assertFalse(edit.isShowing());
        // Index 1 because "Gate 3" was saved first.
        assertEquals("Buy milk", LitePal.findAll(MemorandumModel.class).get(1).getContent());
        assertEquals("Buy milk", text(memos, 2, R.id.tv_name));
        // White is the colour expected when no colour row has been picked.
        assertShows("Buy milk", Color.WHITE);

        screen.recreate(); // e.g. the phone turned: the new screen lists the saved memos again
        // showPanel rather than open, so the same controller is kept and only the new activity is
        // read.
        showPanel(0);
        assertEquals("Buy milk", text(view(R.id.recycler_sticker1), 2, R.id.tv_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMemoIsStampedInTheChosenColourAndAColourRecolours() {
        memo("Gate 3");
        open(0);
        RecyclerView colours = view(R.id.recycler_sticker1_color);
        // Picking colour row 2 shows its check mark; then clicking memo row 1 stamps in that
        // colour, and picking row 3 recolours the sticker already shown.
        item(colours, 2).performClick();
        idle(0);
        assertEquals(View.VISIBLE, item(colours, 2).findViewById(R.id.iv_item).getVisibility());
        item(view(R.id.recycler_sticker1), 1).performClick();
        idle(0);
        assertShows("Gate 3", Color.parseColor("#FF1414"));
        item(colours, 3).performClick();
        idle(0);
        assertShows("Gate 3", Color.parseColor("#1678FF"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstTemplateOpensAtOnceItsPickersChangeItAndSaveStampsTheCamera() {
        open(1);
        RecyclerView templates = view(R.id.recycler_sticker2);
        // Nine templates: row 0 opens directly, and rows 1 to 8 are the cases in the next test.
        assertEquals(9, templates.getAdapter().getItemCount());
        item(templates, 0).performClick();
        // No idle before this read: the first template's dialog shows at once, with no ad step in
        // between.
        Dialog stamp = ShadowDialog.getLatestDialog();
        assertTrue(stamp instanceof TimeDateWeekDialog && stamp.isShowing());
        idle(0);
        TextView date = stamp.findViewById(R.id.tv_date_formatted), time = stamp.findViewById(R.id.tv_time_formatted);
        assertToday("yyyy-MM-dd", date);
        assertToday("HH:mm", time);
        assertToday("EEEE", stamp.findViewById(R.id.tv_week_formatted));

        date.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2025, 0, 29) is 29 January 2025, a Wednesday, which the
        // week label must then show.
        datePicker.updateDate(2025, 0, 29);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        time.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:03 in the HH:mm pattern reads "07:03".
        timePicker.updateTime(7, 3);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2025-01-29", date.getText().toString());
        assertEquals("星期三", ((TextView) stamp.findViewById(R.id.tv_week_formatted)).getText().toString());
        assertEquals("07:03", time.getText().toString());

        // Read before saving; the sticker placed on the camera must have the same width as this
        // outline.
        int width = stamp.findViewById(R.id.view_outline).getWidth();
        stamp.findViewById(R.id.btn_save).performClick();
        idle(0);
        assertFalse(stamp.isShowing());
        StickerView stickers = view(R.id.sticker_view);
        assertTrue(stickers.getCurrentSticker() instanceof DrawableSticker);
        assertEquals(width, stickers.getCurrentSticker().getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void laterTemplatesOpenAfterTheInterstitialEachInItsFormat() {
        // Each row gives the dialog class expected for template i + 1, the label holding the date
        // or time, and its pattern in the CHINA locale.
        Object[][] cases = {
                {TimeDateWeekNotesDialog.class, R.id.tv_date_formatted, "yyyy-MM-dd"},
                {TimeOnlyDialog.class, R.id.tv_time_formatted, "HH:mm"},
                {DateWeekDialog.class, R.id.tv_date_formatted, "yyyy.MM.dd EEEE"},
                {DateTimeDialog.class, R.id.tv_date_formatted, "yyyy.MM.dd"},
                {ChineseDateTimeDialog.class, R.id.tv_date_formatted, "yyyy年M月d日"},
                {ChineseDateWeekTimeDialog.class, R.id.tv_date_formatted, "yyyy年M月d日  EEEE"},
                {LunarInfoDialog.class, R.id.tv_date_formatted, "yyyy.M.d"},
                {DateTimePickerDialog.class, R.id.tv_date_formatted, "yyyy-MM-dd"}};
        open(1);
        RecyclerView templates = view(R.id.recycler_sticker2);
        for (int i = 0; i < cases.length; i++) {
            // Right after the click no new dialog may appear, because the ad step runs first;
            // idle(0) lets it finish and the stamp show.
            Dialog before = ShadowDialog.getLatestDialog();
            item(templates, i + 1).performClick();
            assertEquals(before, ShadowDialog.getLatestDialog());
            idle(0);
            Dialog stamp = ShadowDialog.getLatestDialog();
            assertEquals(cases[i][0], stamp.getClass());
            assertTrue(stamp.isShowing());
            assertEquals("地址信息需自行编辑", ShadowToast.getTextOfLatestToast());
            assertToday((String) cases[i][2], stamp.findViewById((Integer) cases[i][1]));
            // Every dialog but the last is closed; only the last is saved, so at most one sticker
            // comes from this loop.
            stamp.findViewById(i < cases.length - 1 ? R.id.btn_close : R.id.btn_save).performClick();
            idle(0);
            assertFalse(stamp.isShowing());
        }
        assertTrue(((StickerView) view(R.id.sticker_view)).getCurrentSticker() instanceof DrawableSticker);
    }

    @Test
    public void lunarStampShowsTheLunarYearMonthAndDayOfThePickedDate() {
        open(1);
        // Row 7 is the LunarInfoDialog template (cases index 6).
        item(view(R.id.recycler_sticker2), 7).performClick();
        idle(0);
        Dialog stamp = ShadowDialog.getLatestDialog();
        // In this stamp the outline click opens the date picker.
        stamp.findViewById(R.id.view_outline).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 0, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // 29 January 2025 is the first day of the lunar year, so the labels must show that year's
        // name with its zodiac animal and the first day of the first month; the formatted date is
        // unpadded yyyy.M.d.
        assertEquals("乙巳年\n蛇年", ((TextView) stamp.findViewById(R.id.tv_year)).getText().toString());
        assertEquals("正月初一", ((TextView) stamp.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("2025.1.29", ((TextView) stamp.findViewById(R.id.tv_date_formatted)).getText().toString());
    }

    /** Opens the camera screen (camera allowed) and its sticker panel on the given tab. */
    private void open(int tab) {
        // Granted before the activity is built, so its setup already sees camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        showPanel(tab);
    }

    private void showPanel(int tab) {
        activity = screen.get();
        // Runs posted setup work first, so the sticker button and panel are ready for the clicks.
        idle(0);
        view(R.id.ib_sticker).performClick();
        ((TabLayout) view(R.id.tab_stickers)).getTabAt(tab).view.performClick();
        // Half a second of looper time for work the panel and tab posts, including delayed steps.
        idle(500);
    }

    private static void memo(String content) {
        MemorandumModel model = new MemorandumModel();
        model.setContent(content);
        model.save();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and idling make the row laid out and bound; findViewHolderForAdapterPosition
        // returns null for a row not laid out, which would throw here.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** The camera's sticker layer shows just this text sticker, drawn in this colour. */
    private void assertShows(String text, int colour) {
        StickerView shown = view(R.id.sticker_view);
        // An off-screen sticker view of the same size gets the same text sticker through
        // StickerUtils, and sameAs compares the two bitmaps pixel by pixel, so any extra sticker
        // or colour difference fails.
        StickerView expected = new StickerView(activity, null);
        expected.layout(0, 0, shown.getWidth(), shown.getHeight());
        StickerUtils.addTextSticker(expected, text, colour);
        assertTrue(expected.createBitmap().sameAs(shown.createBitmap()));
    }

    /** The label shows now's date/time in this pattern (a minute may turn while it is read). */
    private static void assertToday(String pattern, TextView label) {
        List<String> now = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Both this minute and the one before are accepted; for example, a label made at 09:59:58
        // and read at 10:00:05 shows 09:59, which is the first entry.
        now.add(format.format(new Date(new Date().getTime() - 60_000)));
        now.add(format.format(new Date()));
        // The CHINA locale gives Chinese weekday names; the label's alternative name for Sunday is
        // mapped to the form SimpleDateFormat produces before matching.
        assertTrue(label.getText() + " vs " + now, now.contains(label.getText().toString().replace("星期天", "星期日")));
    }
}
