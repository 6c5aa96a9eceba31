/*
 * Stamp dialog with a dotted numeric date, a 24-hour time and four free-text inputs. Tapping the
 * date or the time opens the base class picker seeded from a shared Calendar. The callback stores
 * the pick in that Calendar and rewrites the tapped view. The four EditTexts are bound in
 * initViews and returned to the base class, which unfocuses them before the layout is captured as
 * the stamp.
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
 * 显示日期和时间的对话框
 */
public class DateTimeDialog extends BaseStampDialog {
    /**
     * Bound in initViews; getInputFields is only read when save is clicked, which comes after
     * onCreate.
     */
    private EditText personInput, eventInput, addressInput, moodInput;
    /**
     * Shared by both pickers: picking a date keeps the chosen time, and picking a time keeps the
     * chosen date.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    // 日期更新逻辑
    private void updateDate(TextView tvDateFormatted, DatePicker view, int year, int month, int dayOfMonth) {
        mCalendar.set(year, month, dayOfMonth);

        // 设置日期格式
        String date = String.format(Locale.getDefault(), "%d.%02d.%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));

        tvDateFormatted.setText(date);
    }

    // 日期选择逻辑
    private void openDatePicker(TextView tvDateFormatted, View v) {
        // 显示日期选择器
        showDatePicker(
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> updateDate(tvDateFormatted,view, year, month, dayOfMonth));
    }

    // 时间更新逻辑
    private void updateTime(TextView tvTimeFormatted, TimePicker view, int hour, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        // Hour 14, minute 3 prints as 14:03.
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

    public DateTimeDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_typing_date_time;
    }

    @Override
    protected EditText[] getInputFields() {
        return new EditText[]{personInput, eventInput, addressInput, moodInput};
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        // 初始化日期
        TextView tvDateFormatted = findViewById(R.id.tv_date_formatted);
        // Uses the same pattern as updateDate, so the initial text matches later updates.
        tvDateFormatted.setText(String.format(Locale.getDefault(), "%d.%02d.%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)
        ));
        tvDateFormatted.setOnClickListener(v -> openDatePicker(tvDateFormatted, v));

        // 初始化时间
        TextView tvTimeFormatted = findViewById(R.id.tv_time_formatted);
        tvTimeFormatted.setText(String.format(Locale.getDefault(), "%02d:%02d",
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE)
        ));
        tvTimeFormatted.setOnClickListener(v -> openTimePicker(tvTimeFormatted, v));

        // 初始化输入框
        personInput = findViewById(R.id.tv_person_input);
        eventInput = findViewById(R.id.tv_event_input);
        addressInput = findViewById(R.id.tv_address_input);
        // All four lookups must succeed for every field to be unfocused at save; any that return
        // null are skipped by the base save step.
        moodInput = findViewById(R.id.et_mood_input);
    }
}
