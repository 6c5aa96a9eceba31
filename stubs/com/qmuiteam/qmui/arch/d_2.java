/*
 * Stand-in for QMUI arch's swipe-back activity manager init (com.qmuiteam:arch, not served):
 * d(Application) starts tracking the stack of live activities, the record a swipe-back uses to
 * find the screen beneath. The swipe gesture itself is not reproduced.
 */
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

public class d_2 {

    static final Deque<Activity> stack = new ArrayDeque<>();

    public static void d(Application application) {
        stack.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { stack.push(a); }
            @Override public void onActivityDestroyed(Activity a) { stack.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }
}
