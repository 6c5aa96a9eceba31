// Stand-in for magicshow's take-photo callback (library not served).
package com.zero.magicshow.support.listener;

import android.graphics.Bitmap;

public interface TakePhotoListener {
    void onTakePhoto(Bitmap bitmap);
}
