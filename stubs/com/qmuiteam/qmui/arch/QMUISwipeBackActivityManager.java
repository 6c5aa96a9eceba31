/*
 * Plain stand-in for QMUI arch's swipe-back activity manager init (com.qmuiteam:arch, not served):
 * the swipe-back gesture is not rebuilt here, so init(Application) has nothing to set up.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
