/*
 * Adds a "选择" button to the top bar that asks PermissionHelper for MANAGE_EXTERNAL_STORAGE with a
 * rationale text, toasting on grant and doing nothing on denial.
 */
package com.zenreto.camera.fragment;

import android.Manifest;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_tab_3;
    }

    @Override
    protected void initViews() {

        topbar.setTitle("权限申请调用");

        // R.id.topbar_right_select is the id given to the new button; the returned view carries
        // the click listener.
        topbar.addRightTextButton("选择", R.id.topbar_right_select).setOnClickListener(view -> {

            // activity is inherited rather than declared here, and must be non-null when the
            // button is tapped.
            PermissionHelper.request(activity, "用于保存图片", new PermissionHelper.Callback() {
                @Override
                public void onDenied() {
                }
                @Override
                public void onGranted() {
                    Toast.makeText(activity, "已申请权限", Toast.LENGTH_SHORT).show();

                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);



        });
    }

    @Override
    protected void lazyLoad() {

    }




}
