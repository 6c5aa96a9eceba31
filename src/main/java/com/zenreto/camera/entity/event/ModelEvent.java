/*
 * Immutable message pairing a Drawable with an isCamera flag; a null drawable throws in the
 * constructor, so getDrawable is never null.
 */
package com.zenreto.camera.entity.event;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ModelEvent {

    private final Drawable drawable;
    private final boolean isCamera;

    public ModelEvent(Drawable drawable, boolean isCamera) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        this.isCamera = isCamera;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final boolean isCamera() {
        return this.isCamera;
    }
}
