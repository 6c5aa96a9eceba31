/*
 * Stamp dialog with a 24-hour time, a dashed date, the weekday in its own view, and two free-text
 * inputs. The time and date pickers are seeded from one shared Calendar and write back into it, so
 * each keeps what the other set. The date and weekday views share one click listener, and the date
 * callback refreshes both, keeping the weekday in step with the date.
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
 * 显示日期、星期和时间的对话框
 */
public class TimeDateWeekDialog extends BaseStampDialog {

    /**
     * Bound at the end of initViews and returned by getInputFields so they are unfocused at save.
     */
    private EditText locationInput, clothingInput;
    /**
     * Starts at construction time and is the single source for all three displayed values.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 时间更新逻辑
    private void updateTime(TextView tvTimeFormatted, TimePicker view, int hour, int minute) {
        // Date fields are untouched, so the weekday view needs no refresh here.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        // Hour 7, minute 30 prints as 07:30.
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
        // Read after set, so the weekday belongs to the picked date; DAY_OF_WEEK 7 shows 星期六.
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

    public TimeDateWeekDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_typing_time_date_week;
    }

    @Override
    protected EditText[] getInputFields() {
        return new EditText[]{locationInput, clothingInput};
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
        // Same pattern as updateDateWithWeek, so the first display matches later updates.
        tvDateFormatted.setText(String.format(Locale.getDefault(), "%d-%02d-%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)
        ));

        // 初始化星期
        int weekDay = mCalendar.get(Calendar.DAY_OF_WEEK);
        tvWeekFormatted.setText(getChineseWeekday(weekDay));
        // One listener for both views, so tapping either the date or the weekday opens the same
        // picker and updates both.
        View.OnClickListener openDatePicker = v -> openDatePicker(tvDateFormatted, tvWeekFormatted, v);
        tvDateFormatted.setOnClickListener(openDatePicker);
        tvWeekFormatted.setOnClickListener(openDatePicker);

        locationInput = findViewById(R.id.tv_location_input);
        clothingInput = findViewById(R.id.tv_clothing_input);
    }
}
