// Stand-in for magicshow's camera engine (library not served): no camera device is opened. It keeps the
// camera state (front/back, flash, ratio, filter); a photo is a plain grey bitmap of the preview's size.
package com.zero.magicshow.camera.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zero.magicshow.core.filter.type.FilterType;
import com.zero.magicshow.support.listener.TakePhotoListener;

public class CameraEngine2 {
    public interface FocusCallback {
        void onFocusFinished();
    }

    private final View preview;
    private TakePhotoListener takePhotoListener;
    private boolean front;
    private boolean flashOn;
    private float ratio = 16f / 9f;
    private FilterType filter = FilterType.NONE; // for the (not rebuilt) GL preview

    public CameraEngine2(View preview) {
        this.preview = preview;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    /** Hands the "photo" to the listener on the calling thread; the flash goes off after a capture. */
    public void takePhoto() {
        int w = preview.getWidth() > 0 ? preview.getWidth() : 720;
        int h = preview.getHeight() > 0 ? preview.getHeight() : Math.round(w * ratio);
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        flashOn = false;
        if (takePhotoListener != null) takePhotoListener.onTakePhoto(photo);
    }

    /** The front camera has no flash. Returns whether the flash is now on. */
    public boolean setFlashOn(boolean on) {
        flashOn = on && !front;
        return flashOn;
    }

    public void focusOnTouch(int width, int height, float x, float y, FocusCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onFocusFinished);
    }

    public void switchCamera() {
        front = !front;
        flashOn = false;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }
}
