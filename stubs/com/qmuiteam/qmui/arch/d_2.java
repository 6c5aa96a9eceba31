/*
 * Plain stand-in for QMUI arch's swipe-back activity manager init (com.qmuiteam:arch, not served):
 * the swipe-back gesture is not rebuilt here, so d(Application) has nothing to set up.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class d_2 {

    public static void d(Application application) {
    }
}
