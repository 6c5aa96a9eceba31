// Stand-in for magicshow's GL camera preview (library not served): a plain SurfaceView that renders
// nothing; its calls go to the CameraEngine2 stand-in.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.view.SurfaceView;

import com.zero.magicshow.camera.engine.CameraEngine2;
import com.zero.magicshow.core.filter.type.FilterType;
import com.zero.magicshow.support.listener.TakePhotoListener;

public class MagicCameraView2 extends SurfaceView {
    private final CameraEngine2 engine = new CameraEngine2(this);

    public MagicCameraView2(Context context) {
        super(context);
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        engine.setTakePhotoListener(listener);
    }

    public void setFilter(FilterType filter) {
        engine.setFilter(filter);
    }

    public void switchCamera() {
        engine.switchCamera();
    }

    public void setRatio(float ratio) {
        engine.setRatio(ratio);
    }
}
