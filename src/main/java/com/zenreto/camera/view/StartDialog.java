package com.zenreto.camera.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenreto.camera.R;
import com.zenreto.camera.activty.PrivacyActivity;

/**
 * 首次启动时的隐私政策与用户协议弹窗
 * The consent is kept in SharedPreferences, so once the user agrees the dialog is not shown again.
 */
public class StartDialog {
    private static final String PREFS = "start_dialog";
    private static final String KEY_AGREED = "agreed";

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * @return true when the dialog is shown, false when consent was already given (no callback then)
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name) + "！请您在使用前仔细阅读");
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("和");
        appendLink(text, activity, "《用户协议》", 1);
        text.append("，点击“同意”即表示您已阅读并同意上述内容。");

        TextView tvContent = new TextView(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        tvContent.setPadding(padding, padding / 2, padding, 0);
        tvContent.setText(text);
        // Without a movement method the spans would not receive clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(tvContent)
                // Only the two buttons close it: back or an outside tap would leave no answer.
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> callback.onCancel())
                .setPositiveButton("同意", (dialog, which) -> {
                    sp.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onConfirm();
                })
                .show();
        return true;
    }

    // type: 0 隐私政策, 1 用户协议 (as PrivacyActivity.start reads it)
    private static void appendLink(SpannableStringBuilder text, Context context, String label, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
