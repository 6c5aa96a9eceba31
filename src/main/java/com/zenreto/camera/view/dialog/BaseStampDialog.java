/*
 * Base for the stamp dialogs: onCreate inflates the subclass layout, lets the subclass bind its
 * views in initViews, then wires a close button that only dismisses and a save button that posts
 * the rendered layout. Subclasses supply the layout id and their EditText fields, and may reuse
 * the shared date picker, 24-hour time picker and weekday lookup. On save, the fields are
 * unfocused and view_outline is drawn to a bitmap. A ModelEvent carrying that drawable and the
 * enableWatermark flag is then posted on the default EventBus before the dialog closes.
 */
package com.zenreto.camera.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;
import com.zenreto.camera.entity.event.ModelEvent;
import com.zenreto.camera.util.ImageUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 图章对话框的基类
 * 子类只需要关注自己特有的业务逻辑（如特定字段的初始化），无需处理对话框通用布局逻辑
 */
public abstract class BaseStampDialog extends Dialog {

    // 水印启用状态（从子类构造函数传入）
    protected boolean enableWatermark;

    /**
     * 构造函数
     * @param context 上下文
     * @param enableWatermark 是否启用水印（子类实例化时传入）
     */
    public BaseStampDialog(@NonNull Context context, boolean enableWatermark) {
        super(context, R.style.dialog);
        // Stored unchanged and read only when the save event is built.
        this.enableWatermark = enableWatermark;
    }

    /**
     * 子类必须实现的抽象方法：返回对应的布局资源ID
     * @return 具体图章的布局资源ID
     */
    protected abstract int getLayoutResId();

    /**
     * 子类必须实现的抽象方法：返回当前对话框包含的所有EditText
     * （用于统一处理保存时的“清除焦点、设置不可聚焦”逻辑）
     * @return EditText数组（无EditText的子类返回 new EditText[0]）
     */
    protected abstract EditText[] getInputFields();

    /**
     * 子类可选重写的方法：初始化当前对话框特有的子View（如TextView、EditText）
     */
    protected void initViews() {
        // 默认空实现，子类按需重写
    }

    /**
     * 公共方法：显示日期选择器（供子类日期选择逻辑调用）
     * @param year 初始化年份
     * @param month 初始化月份（0-11）
     * @param day 初始化日期
     * @param listener 日期选择回调（用于更新子类的日期显示或Calendar对象）
     */
    protected void showDatePicker(int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        // A fresh picker is created on each call; month is zero-based, so passing month 0 opens
        // January.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                R.style.DialogTheme,
                listener,
                year,
                month,
                day
        );
        datePickerDialog.show();
    }

    /**
     * 公共方法：显示时间选择器（供子类时间选择逻辑调用）
     * @param hour 初始化小时（0-23）
     * @param minute 初始化分钟（0-59）
     * @param listener 时间选择回调（用于更新子类的时间显示或Calendar对象）
     */
    protected void showTimePicker(int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // The final true selects 24-hour mode, so the listener receives hours 0-23, e.g. 15 rather
        // than 3 PM.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getContext(),
                R.style.DialogTheme,
                listener,
                hour,
                minute,
                true
        );
        timePickerDialog.show();
    }

    /**
     * 公共方法：将星期的数字（1-7）转为中文（供日期相关子类调用）
     * @param weekDay 星期数字（Calendar.DAY_OF_WEEK 的返回值，1=周日，7=周六）
     * @return 中文星期（如 "星期一"），超出范围时返回空字符串
     */
    protected String getChineseWeekday(int weekDay) {
        // Uses Calendar.DAY_OF_WEEK numbering, where 1 is Sunday; any value outside 1-7 gives an
        // empty string instead of failing.
        return switch (weekDay) {
            case 1 -> "星期天";
            case 2 -> "星期一";
            case 3 -> "星期二";
            case 4 -> "星期三";
            case 5 -> "星期四";
            case 6 -> "星期五";
            case 7 -> "星期六";
            default -> "";
        };
    }

    /**
     * 初始化关闭/保存按钮（公共）
     */
    private void setupButtons() {
        // These lookups need setContentView to have run, which onCreate ensures; without btn_save
        // or view_outline the save button gets no listener at all.
        LinearLayout contentLayout = findViewById(R.id.view_outline);
        QMUIAlphaImageButton btnClose = findViewById(R.id.btn_close);
        QMUIAlphaImageButton btnSave = findViewById(R.id.btn_save);

        // 关闭按钮：直接消失
        if (btnClose != null) {
            btnClose.setOnClickListener(this::closeDialog);
        }

        // 保存按钮：处理EditText焦点 + 生成图章 + 发送事件
        if (btnSave != null && contentLayout != null) {
            btnSave.setOnClickListener(view -> saveAndClose(contentLayout, view));
        }
    }

    /**
     * 关闭按钮事件（公共）
     */
    private void closeDialog(View v) {
        dismiss();
    }

    /**
     * 保存按钮事件（公共）
     * 处理EditText焦点→生成图章Drawable→发送ModelEvent
     */
    private void saveAndClose(LinearLayout contentLayout, View saveView) {
        // 通用处理：清除所有子类EditText的焦点并设为不可聚焦
        EditText[] inputFields = getInputFields();
        // Read at click time, after initViews has assigned the subclass fields; null entries are
        // skipped, and an empty array does nothing.
        if (inputFields.length > 0) {
            for (EditText et : inputFields) {
                if (et != null) {
                    et.clearFocus();
                    // Done before the snapshot so that no field is focused when the layout is
                    // drawn into the bitmap.
                    et.setFocusable(false);
                }
            }
        }

        // 生成图章Drawable
        BitmapDrawable drawable = new BitmapDrawable(
                getContext().getResources(),
                ImageUtils.viewToBitmap(contentLayout)
        );

        // 发送图章事件（携带水印启用标记）
        EventBus.getDefault().post(new ModelEvent(drawable, enableWatermark));
        // Dismissed only after the post, so the event is sent while the dialog is still showing.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, whose findViewById calls need the layout, and
        // setupButtons runs last so the subclass views are already bound.
        setContentView(getLayoutResId());
        initViews();
        setupButtons();
    }
}
