/*
 * Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served): an AppCompatActivity
 * whose back press goes through the doOnBackPressed() hook that subclasses override.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    // Default: the normal back handling.
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
