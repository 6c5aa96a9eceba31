/*
 * Stamp dialog showing a year title and subtitle, a lunar month and day, and a dotted Gregorian
 * date, all derived from one Calendar. Tapping anywhere on view_outline opens the date picker. The
 * callback sets the Calendar, passes the formatted date to the CalendarInfo object, then redraws
 * all three text views. There are no text inputs, so save only captures the layout.
 */
package com.zenreto.camera.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;
import com.zenreto.camera.util.CalendarInfo;
import com.zenreto.camera.util.LunarUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 显示日历信息的对话框
 */
public class LunarInfoDialog extends BaseStampDialog {
    /**
     * Only the date part is ever changed; the time part stays at the construction moment.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 日期更新逻辑
    private void updateDate(CalendarInfo calendarInfo, TextView tvYear, TextView tvDay, TextView tvDateFormatted, DatePicker view, int year, int month, int dayOfMonth) {
        mCalendar.set(year, month, dayOfMonth);
        // The CalendarInfo receives the new date before its lunar month and day are read two lines
        // below.
        calendarInfo.setDate(CalendarInfo.DATE_FORMAT.format(mCalendar.getTime()));
        // Title and subtitle come from the Gregorian year and are stacked on two lines by the
        // newline.
        tvYear.setText(LunarUtils.getYearTitle(mCalendar.get(Calendar.YEAR)) + "\n" + LunarUtils.getYearSubtitle(mCalendar.get(Calendar.YEAR)));
        tvDay.setText(calendarInfo.getLunarMonth() + calendarInfo.getLunarDay());

        // 设置日期格式
        String date = String.format(Locale.getDefault(), "%d.%d.%d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));

        tvDateFormatted.setText(date);
    }

    // 日期选择逻辑
    private void openDatePicker(CalendarInfo calendarInfo, TextView tvYear, TextView tvDay, TextView tvDateFormatted, View v) {
        // 显示日期选择器
        showDatePicker(
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> updateDate(calendarInfo, tvYear,tvDay, tvDateFormatted, view, year, month, dayOfMonth));
    }

    public LunarInfoDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_calendar_style;
    }

    @Override
    protected EditText[] getInputFields() {
        return new EditText[]{};
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();

        TextView tvYear = findViewById(R.id.tv_year);
        // Loads font/font1.TTF from the app assets each time the dialog is created; asset paths
        // are case-sensitive.
        tvYear.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"font/font1.TTF"));
        tvYear.setText(LunarUtils.getYearTitle(mCalendar.get(Calendar.YEAR)) + "\n" + LunarUtils.getYearSubtitle(mCalendar.get(Calendar.YEAR)));

        // The same calendarInfo object is captured by the click lambda below, so updateDate
        // updates it in place.
        CalendarInfo calendarInfo = CalendarInfo.getInstance();
        calendarInfo.setDate(CalendarInfo.DATE_FORMAT.format(mCalendar.getTime()));
        TextView tvDay = findViewById(R.id.tv_date);
        tvDay.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"font/font2.ttf"));
        tvDay.setText(calendarInfo.getLunarMonth() + calendarInfo.getLunarDay());

        TextView tvDateFormatted = findViewById(R.id.tv_date_formatted);
        tvDateFormatted.setText(String.format(Locale.getDefault(), "%d.%d.%d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)
        ));

        View view_outline = findViewById(R.id.view_outline);
        // view_outline is also the layout the base class renders on save, so the whole stamp area
        // is the tap target for the date picker.
        view_outline.setOnClickListener(v -> openDatePicker(calendarInfo, tvYear, tvDay, tvDateFormatted, v));
    }
}
