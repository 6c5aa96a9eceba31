// Stand-in for pickmedialib's file helper (library not served): makes a folder, gives a time stamp for file names.
package com.quexin.pickmedialib.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /** Makes the folder (and its parents); returns whether it exists afterwards. */
    public static boolean mkdirs(String dir) {
        File f = new File(dir);
        f.mkdirs();
        return f.isDirectory();
    }

    /** A time stamp for file names, e.g. 20240131_235959_123. */
    public static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
