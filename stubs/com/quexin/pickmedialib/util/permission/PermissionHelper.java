// Stand-in for pickmedialib's permission prompt (library not served): granted at once when held; else the reason
// is shown and the system asked (runtime permissions through the activity's result registry; all-files access
// through its Settings page, then checked again).
package com.quexin.pickmedialib.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionHelper {
    public interface Callback {
        void onGranted();

        default void onDenied() {}
    }

    private static final AtomicInteger next = new AtomicInteger();

    public static void request(Activity activity, String reason, Callback callback, String... permissions) {
        if (held(activity, permissions)) {
            callback.onGranted();
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        String key = "PermissionHelper#" + next.incrementAndGet();
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        if (Arrays.asList(permissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Not a runtime permission: the user switches it on in Settings; on return it is checked again.
            ActivityResultLauncher<Intent> l = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), r -> {
                        launcher[0].unregister();
                        answer(held(activity, permissions), callback);
                    });
            launcher[0] = l;
            try {
                l.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (RuntimeException e) { // no such Settings page (before Android 11)
                l.unregister();
                answer(held(activity, permissions), callback);
            }
        } else {
            ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                        launcher[0].unregister();
                        answer(granted.size() == permissions.length && !granted.containsValue(false), callback);
                    });
            launcher[0] = l;
            l.launch(permissions);
        }
    }

    private static boolean held(Activity activity, String[] permissions) {
        for (String p : permissions) if (!d.c.a.j0.f(activity, p)) return false;
        return true;
    }

    private static void answer(boolean granted, Callback callback) {
        if (granted) callback.onGranted();
        else callback.onDenied();
    }
}
