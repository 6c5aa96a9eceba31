// Stand-in for pickmedialib's picker contract (library not served): picks through the system's content picker
// (ACTION_GET_CONTENT); a single pick is copied into the cache dir so the result is a file path.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.util.FileUtils;
import com.quexin.pickmedialib.config.MediaPickerConfig;
import com.quexin.pickmedialib.model.MediaPickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaPickerContract extends ActivityResultContract<MediaPickerConfig, MediaPickerResult> {
    // static: the answer may reach a new contract when the screen was recreated while the picker was open
    private static Context context;
    private static MediaPickerConfig config = new MediaPickerConfig();

    @Override
    public Intent createIntent(Context context, MediaPickerConfig config) {
        MediaPickerContract.context = context.getApplicationContext();
        MediaPickerContract.config = config;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(config.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxCount() > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        int code = config.getRequestCode();
        if (resultCode != Activity.RESULT_OK || intent == null) return new MediaPickerResult(false, code, null);
        ClipData clip = intent.getClipData();
        Uri uri = intent.getData() != null ? intent.getData() : clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getUri() : null;
        int count = clip != null ? clip.getItemCount() : uri != null ? 1 : 0;
        if (count < Math.max(1, config.getMinCount()) || count > Math.max(1, config.getMaxCount())) {
            return new MediaPickerResult(false, code, null);
        }
        if (config.getMaxCount() > 1) return new MediaPickerResult(true, code, String.valueOf(count));
        String path = toPath(uri);
        return new MediaPickerResult(path != null, code, path);
    }

    /** A file path for the Uri: its own for file:// (or a bare path), else a copy in the cache dir; null if it can't be read. */
    private String toPath(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        File out = new File(context.getCacheDir(), "pick_" + FileUtils.timeStamp());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
