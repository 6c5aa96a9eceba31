// Stand-in for pickmedialib's permission prompt (library not served): granted at once when held; else the reason
// is shown and the system asked (runtime permissions through the activity's result registry; all-files access
// through its Settings page, then checked again; before Android 11 the storage write permission).
package com.quexin.pickmedialib.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.XXPermissions;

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
        boolean allFiles = Arrays.asList(permissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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
            } catch (RuntimeException e) { // this device has no such Settings page
                l.unregister();
                answer(held(activity, permissions), callback);
            }
        } else {
            String[] asked = permissions.clone(); // before Android 11 all-files access is the storage write permission
            for (int i = 0; allFiles && i < asked.length; i++)
                if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(asked[i])) asked[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                        launcher[0].unregister();
                        answer(granted.size() == permissions.length && !granted.containsValue(false), callback);
                    });
            launcher[0] = l;
            l.launch(asked);
        }
    }

    private static boolean held(Activity activity, String[] permissions) {
        for (String p : permissions) if (!XXPermissions.isGranted(activity, p)) return false;
        return true;
    }

    private static void answer(boolean granted, Callback callback) {
        if (granted) callback.onGranted();
        else callback.onDenied();
    }
}
