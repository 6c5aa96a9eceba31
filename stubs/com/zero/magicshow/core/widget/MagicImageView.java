// Stand-in for magicshow's GL image view (library not served): a plain ImageView showing the image as
// given (no GL filter pass); its capture is that image.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.common.base.MagicBaseView;
import com.zero.magicshow.core.filter.type.FilterType;

public class MagicImageView extends ImageView {
    private Bitmap bitmap;
    private FilterType filter = FilterType.NONE; // for the (not rebuilt) GL pass

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
    }

    public void setGLScaleType(MagicBaseView.ScaleType type) {
        setScaleType(ImageView.ScaleType.valueOf(type.name()));
    }

    /** A GL surface's z-order; a plain view has none. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** The GL view renders its capture here; the stand-in's capture is the image it was given. */
    public void requestCapture() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
