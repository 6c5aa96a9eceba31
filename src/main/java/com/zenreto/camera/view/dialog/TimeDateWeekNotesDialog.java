/*
 * Stamp dialog with a 24-hour time, a dashed date, a separate weekday view and three free-text
 * inputs. Every picker reads its start values from one shared Calendar and writes the choice back
 * into it before reformatting. Date and weekday share one click listener, and the date callback
 * redraws both together. The three EditTexts go to the base class, which unfocuses them before the
 * stamp is captured.
 */
package com.zenreto.camera.view.dialog;

import android.annotation.SuppressLint;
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
 * 显示日期、星期、时间和备注的对话框
 */
public class TimeDateWeekNotesDialog extends BaseStampDialog {
    /**
     * Assigned in initViews after the text views; the base class reads them only on save.
     */
    private EditText peopleInput, locationInput, clothingInput;
    /**
     * Shared by the time and date pickers, so each pick keeps the other's fields.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 时间更新逻辑
    private void updateTime(TextView tvTimeFormatted, TimePicker view, int hour, int minute) {
        // HOUR_OF_DAY takes the 0-23 value the 24-hour picker returns.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        // Hour 0, minute 0 prints as 00:00.
        String time = String.format(Locale.getDefault(), "%02d:%02d",
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE)
        );
        tvTimeFormatted.setText(time);
    }

    // 时间选择逻辑
    private void openTimePicker(TextView tvTimeFormatted, View v) {
        // 显示时间选择器
        showTimePicker(
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE),
                (view, hourOfDay, minute) -> updateTime(tvTimeFormatted, view, hourOfDay, minute));
    }

    // 日期更新逻辑
    private void updateDateWithWeek(TextView tvDateFormatted, TextView tvWeekFormatted,DatePicker view, int year, int month, int dayOfMonth) {
        mCalendar.set(year, month, dayOfMonth);

        // 设置日期格式
        String date = String.format(Locale.getDefault(), "%d-%02d-%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));
        tvDateFormatted.setText(date);

        // 设置星期格式
        int weekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
        // The weekday is taken from the Calendar after set, so it matches the picked day.
        tvWeekFormatted.setText(getChineseWeekday(weekDay));
    }

    // 日期选择逻辑
    private void openDatePicker(TextView tvDateFormatted, TextView tvWeekFormatted, View v) {
        // 显示日期选择器
        showDatePicker(
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> updateDateWithWeek(tvDateFormatted, tvWeekFormatted, view, year, month, dayOfMonth));
    }


    public TimeDateWeekNotesDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_typing_time_date_week_notes;
    }

    @Override
    protected EditText[] getInputFields() {
        return new EditText[]{peopleInput, locationInput, clothingInput};
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        // 初始化时间
        TextView tvTimeFormatted = findViewById(R.id.tv_time_formatted);
        tvTimeFormatted.setText(String.format(Locale.getDefault(), "%02d:%02d",
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE)
        ));
        tvTimeFormatted.setOnClickListener(v -> openTimePicker(tvTimeFormatted, v));

        // 初始化日期
        TextView tvDateFormatted = findViewById(R.id.tv_date_formatted);
        TextView tvWeekFormatted = findViewById(R.id.tv_week_formatted);
        // Same pattern as the date callback, so initial and later text match.
        tvDateFormatted.setText(String.format(Locale.getDefault(), "%d-%02d-%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)
        ));

        // 初始化星期
        int weekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
        tvWeekFormatted.setText(getChineseWeekday(weekDay));
        // Tapping either the date or the weekday opens the same picker, which refreshes both
        // views.
        View.OnClickListener openDatePicker = v -> openDatePicker(tvDateFormatted, tvWeekFormatted, v);
        tvDateFormatted.setOnClickListener(openDatePicker);
        tvWeekFormatted.setOnClickListener(openDatePicker);

        // 初始化输入框
        peopleInput = findViewById(R.id.tv_people_input);
        locationInput = findViewById(R.id.tv_location_input);
        // A lookup returning null leaves that slot null; the base save step skips it.
        clothingInput = findViewById(R.id.tv_clothing_input);
    }
}
