/*
 * Adds a "选择" top bar button that launches the media picker for one image with request code 1. The
 * launcher is registered in initViews and kept in pickLauncher, which the click handler reads; the
 * picker's result callback takes no action.
 */
package com.zenreto.camera.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.config.MediaPickerConfig;
import com.quexin.pickmedialib.model.MediaPickerResult;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

/**
 * java媒体库调用
 */
public class Tab4Fragment extends AdFragment {




    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private ActivityResultLauncher<MediaPickerConfig> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_tab_4;
    }

    @Override
    protected void initViews() {


        topbar.setTitle("java媒体库调用写法");
        // The launcher is registered in initViews, which must run before the fragment reaches the
        // started state for registration to be allowed.
        pickLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public void onActivityResult(MediaPickerResult result) {
            }
        });
        topbar.addRightTextButton("选择", R.id.topbar_right_select).setOnClickListener(view -> {
            //选择图片
            MediaPickerConfig config = new MediaPickerConfig();
            config.pickImage();
            config.setRequestCode(1);
            // pickLauncher is assigned above before the button exists, so it is non-null when a
            // tap arrives.
            pickLauncher.launch(config);


        });
    }

    @Override
    protected void lazyLoad() {

    }




}
