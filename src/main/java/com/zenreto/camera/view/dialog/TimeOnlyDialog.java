/*
 * Stamp dialog with only a 24-hour time and three free-text inputs. Tapping the time opens the
 * base time picker seeded from a Calendar. The callback writes hour and minute back into the
 * Calendar before reformatting the text, so reopening the picker shows the last pick.
 */
package com.zenreto.camera.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 只显示时间的对话框
 */
public class TimeOnlyDialog extends BaseStampDialog {

    private EditText bottomInput, topInput, clothingInput;
    /**
     * Only hour and minute are ever set; the date part stays at the construction moment and is
     * never shown.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 时间更新逻辑
    private void updateTime(TextView tvTimeFormatted, TimePicker view, int hour, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        // Hour 23, minute 9 prints as 23:09.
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

    public TimeOnlyDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_typing_time;
    }

    @Override
    protected EditText[] getInputFields() {
        // Read at save time, after initViews has assigned all three fields; null entries are
        // skipped.
        return new EditText[]{bottomInput, topInput, clothingInput};
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        // 初始化时间
        TextView timeText = findViewById(R.id.tv_time_formatted);
        // Same zero-padded pattern as updateTime, so the first display matches later picks.
        timeText.setText(String.format(Locale.getDefault(), "%02d:%02d",
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE)
        ));
        timeText.setOnClickListener(v -> openTimePicker(timeText, v));

        // 初始化输入框
        bottomInput = findViewById(R.id.et_bottom_input);
        topInput = findViewById(R.id.et_top_input);
        clothingInput = findViewById(R.id.tv_clothing_input);
    }
}
