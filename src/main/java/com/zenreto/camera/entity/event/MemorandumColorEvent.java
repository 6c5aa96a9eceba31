/*
 * Immutable message carrying a color value and an isCamera flag, both fixed at construction.
 */
package com.zenreto.camera.entity.event;

/**
 * 备忘录颜色背景修改事件
 */
public final class MemorandumColorEvent {

    private final int color;
    private final boolean isCamera;

    public MemorandumColorEvent(int color, boolean isCamera) {
        this.color = color;
        this.isCamera = isCamera;
    }

    public final int getColor() {
        return this.color;
    }

    public final boolean isCamera() {
        return this.isCamera;
    }
}
