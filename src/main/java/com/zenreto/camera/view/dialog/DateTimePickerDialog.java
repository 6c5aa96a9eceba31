/*
 * Stamp dialog whose body is a date line and a time line, both formatted from one Calendar.
 * Tapping a line opens the base class's date or time picker, seeded from that Calendar. The
 * picker's callback writes back only its own fields and refreshes only its own line. The click
 * listeners are bound in initViews, so no picker can open before that runs.
 */
package com.zenreto.camera.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 只显示日期和时间的对话框，点击日期或时间可修改
 */
public class DateTimePickerDialog extends BaseStampDialog {
    /**
     * One Calendar holds both date and time, so picking one keeps the other. It starts at the
     * current moment.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 日期更新逻辑
    private void updateDate(TextView tvDateFormatted, DatePicker view, int year, int month, int dayOfMonth) {
        // set(y, m, d) leaves hour and minute unchanged; month is 0-based as the DatePicker
        // delivers it, so March arrives as 2.
        mCalendar.set(year, month, dayOfMonth);
        tvDateFormatted.setText(formatDate());
    }

    // 日期选择逻辑
    private void openDatePicker(TextView tvDateFormatted, View v) {
        // Seeded from the current selection, so reopening the picker shows the date picked last.
        showDatePicker(
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> updateDate(tvDateFormatted, view, year, month, dayOfMonth));
    }

    // 时间更新逻辑
    private void updateTime(TextView tvTimeFormatted, TimePicker view, int hour, int minute) {
        // Only hour and minute change; the date and the seconds stay as they were.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        tvTimeFormatted.setText(formatTime());
    }

    // 时间选择逻辑
    private void openTimePicker(TextView tvTimeFormatted, View v) {
        showTimePicker(
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE),
                (view, hourOfDay, minute) -> updateTime(tvTimeFormatted, view, hourOfDay, minute));
    }

    // e.g. "2025-01-29"
    private String formatDate() {
        // MONTH is 0-based, hence the +1: January 5, 2025 prints as 2025-01-05. The year is not
        // padded.
        return String.format(Locale.getDefault(), "%d-%02d-%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    // Zero-padded 24-hour time, e.g. "07:03"
    private String formatTime() {
        // HOUR_OF_DAY runs from 0 to 23, so 7:03 pm prints as 19:03.
        return String.format(Locale.getDefault(), "%02d:%02d",
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE));
    }

    public DateTimePickerDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_date_time_picker;
    }

    @Override
    protected EditText[] getInputFields() {
        // No input fields: saving renders the view as it is.
        return new EditText[]{};
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 初始化日期
        TextView tvDateFormatted = findViewById(R.id.tv_date_formatted);
        // The first text is the moment this dialog object was constructed, because mCalendar is
        // created with the instance.
        tvDateFormatted.setText(formatDate());
        tvDateFormatted.setOnClickListener(v -> openDatePicker(tvDateFormatted, v));

        // 初始化时间
        TextView tvTimeFormatted = findViewById(R.id.tv_time_formatted);
        tvTimeFormatted.setText(formatTime());
        tvTimeFormatted.setOnClickListener(v -> openTimePicker(tvTimeFormatted, v));
    }
}
