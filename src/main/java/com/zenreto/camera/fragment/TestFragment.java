/*
 * Offers four buttons that launch a media picker for one image, up to nine images, up to nine
 * videos, or two to nine audio files, tagged with request codes 1 to 4. The launcher is registered
 * in onAttach, before any view exists, and the shared callback turns a picked result into a tip on
 * the top bar keyed by that code. Views are found through viewCache, which onDestroyView empties.
 */
package com.zenreto.camera.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.zenreto.camera.R;
import com.zenreto.camera.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.config.MediaPickerConfig;
import com.quexin.pickmedialib.model.MediaPickerResult;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {

   private HashMap<Integer, View> viewCache;
    private ActivityResultLauncher<MediaPickerConfig> pickLauncher;



    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kt_test;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach meets the AndroidX rule that launchers be registered before the
        // fragment is created.
        pickLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public final void onActivityResult(MediaPickerResult result) {
                // A result that is not picked shows nothing.
                if (result.isPicked()) {
                    String message;
                    // Codes match the buttons in initData: 1 shows the returned data as is, 2 to 4
                    // wrap it as a count, e.g. code 2 with data "3" gives "选择了3张图片"; an unknown
                    // code returns without a tip.
                    switch (result.getRequestCode()) {
                        case 1:
                            message = result.getData();
                            break;
                        case 2:
                            message = "选择了" + result.getData() + "张图片";
                            break;
                        case 3:
                            message = "选择了" + result.getData() + "个视频";
                            break;
                        case 4:
                            message = "选择了" + result.getData() + "个音频";
                            break;
                        default:
                            return;
                    }
                    // If the view is already gone, getViewById returns null and showInfoTip
                    // receives null.
                    showInfoTip(getViewById(R.id.topbar), message);
                }
            }
        });
    }

    @Override
    protected void initData() {

        ((QMUITopBarLayout) getViewById(R.id.topbar)).setTitle("kotlin媒体库调用写法");

    getViewById(R.id.btn_pick_image).setOnClickListener((v) -> {
            //选择图片
            if (pickLauncher != null) {
                MediaPickerConfig config = new MediaPickerConfig();
                config.pickImage();
                config.setRequestCode(1);
                pickLauncher.launch(config);
            }
        });

        getViewById(R.id.btn_pick_images).setOnClickListener((v) -> {
            //选择多张图片
            if (pickLauncher != null) {
                MediaPickerConfig config = new MediaPickerConfig();
                config.pickImage();
                config.setMaxCount(9);
                config.setRequestCode(2);
                pickLauncher.launch(config);
            }
        });

        getViewById(R.id.btn_pick_video).setOnClickListener((v) -> {
            //选择视频
            if (pickLauncher != null) {
                MediaPickerConfig config = new MediaPickerConfig();
                config.pickVideo();
                config.setMaxCount(9);
                config.setRequestCode(3);
                pickLauncher.launch(config);
            }
        });

        getViewById(R.id.btn_pick_audio).setOnClickListener((v) -> {
            //选择音频
            if (pickLauncher != null) {
                MediaPickerConfig config = new MediaPickerConfig();
                config.pickAudio();
                // Audio alone sets a minimum of 2 and select mode 1 along with the maximum of 9.
                config.setMinCount(2);
                config.setMaxCount(9);
                config.setSelectMode(1);
                config.setRequestCode(4);
                pickLauncher.launch(config);
            }
        });

    }



    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A miss searches under getView() and stores the result, null results being looked up again
     * next time; with no view the method returns null without caching.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
     view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


}
