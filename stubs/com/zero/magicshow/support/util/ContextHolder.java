// Stand-in for magicshow's context holder (library not served): the screen that hosts the camera.
package com.zero.magicshow.support.util;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
