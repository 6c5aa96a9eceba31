// Stand-in for magicshow's sticker layer (library not served): holds and draws stickers (a new one is
// centred, shrunk to fit), drags the touched one with one finger unless locked, and renders them to a bitmap.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface MyOnTouchListener {
        void onTouch(MotionEvent event);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker current;
    private Sticker dragged;
    private boolean locked;
    private float lastX, lastY;
    private MyOnTouchListener myOnTouchListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the sticker on top; one already here keeps its place and is redrawn on top. */
    public void addSticker(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            float w = getWidth(), h = getHeight();
            float scale = w > 0 && h > 0 ? Math.min(1f, Math.min(w / sticker.getWidth(), h / sticker.getHeight())) : 1f;
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate(Math.max(0, (w - sticker.getWidth() * scale) / 2),
                    Math.max(0, (h - sticker.getHeight() * scale) / 2));
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        dragged = null;
        invalidate();
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        myOnTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) sticker.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (myOnTouchListener != null) myOnTouchListener.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) dragged = current = stickers.get(i);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null && !locked) {
            dragged.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
