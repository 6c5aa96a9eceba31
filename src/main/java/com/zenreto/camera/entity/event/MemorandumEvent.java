/*
 * Immutable message carrying memo text, a color and an isCamera flag; content is checked non-null
 * in the constructor, so getContent never returns null.
 */
package com.zenreto.camera.entity.event;

import kotlin.jvm.internal.Intrinsics;

public final class MemorandumEvent {

    private final int color;
    private final boolean isCamera;
    private final String content;

    public MemorandumEvent(String content, int color, boolean isCamera) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.color = color;
        this.isCamera = isCamera;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean isCamera() {
        return this.isCamera;
    }
}
