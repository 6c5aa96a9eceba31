/*
 * Stamp dialog with a dotted date followed by the weekday name and three free-text inputs; it has
 * no time picker. Tapping the date opens the base date picker seeded from the Calendar. The
 * callback writes the pick back before rebuilding the text, so the weekday comes from the updated
 * Calendar.
 */
package com.zenreto.camera.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 显示日期和星期的对话框
 */
public class DateWeekDialog extends BaseStampDialog {
    private EditText personInput, feelingInput, clothingInput;
    /**
     * Created at construction time; only its date fields are ever changed here.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    // 日期更新逻辑
    private void updateDateWithWeek(TextView tvDateFormatted, DatePicker view, int year, int month, int dayOfMonth) {
        mCalendar.set(year, month, dayOfMonth);

        // 设置日期格式
        String date = String.format(Locale.getDefault(), "%d.%02d.%02d ",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH));
        // 设置星期格式
        date += getChineseWeekday(mCalendar.get(Calendar.DAY_OF_WEEK));

        tvDateFormatted.setText(date);
    }

    // 日期选择逻辑
    private void openDatePicker(TextView tvDateFormatted, View v) {
        // 显示日期选择器
        showDatePicker(
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, dayOfMonth) -> updateDateWithWeek(tvDateFormatted,view, year, month, dayOfMonth));
    }

    public DateWeekDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, enableWatermark);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_typing_date_week;
    }

    @Override
    protected EditText[] getInputFields() {
        return new EditText[]{personInput, feelingInput, clothingInput};
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        super.initViews();
        // 初始化日期
        TextView tvDateFormatted = findViewById(R.id.tv_date_formatted);

        // 初始化日期和星期
        tvDateFormatted.setText(String.format(Locale.getDefault(), "%d.%02d.%02d ",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)) +
                getChineseWeekday(mCalendar.get(Calendar.DAY_OF_WEEK))
        );
        tvDateFormatted.setOnClickListener(v -> openDatePicker(tvDateFormatted, v));

        // 初始化输入框
        personInput = findViewById(R.id.tv_person_input);
        feelingInput = findViewById(R.id.et_feeling_input);
        // All three inputs are returned by getInputFields; lookups that return null are skipped at
        // save.
        clothingInput = findViewById(R.id.tv_clothing_input);
    }
}
