// Stand-in for magicshow's text sticker (library not served): text lines in one colour, sized to fit them.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String[] lines;
    private final int padding;
    private int width;
    private int height;

    public TextSticker(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(20 * density);
        paint.setColor(Color.WHITE);
        padding = Math.round(8 * density);
        lines = text.split("\n", -1);
        resizeText();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Measures the text: width and height fit its longest line and its line count. */
    public void resizeText() {
        float longest = 0;
        for (String line : lines) longest = Math.max(longest, paint.measureText(line));
        width = (int) Math.ceil(longest) + 2 * padding;
        height = Math.round(lines.length * paint.getFontSpacing()) + 2 * padding;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float y = padding - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, padding, y, paint);
            y += paint.getFontSpacing();
        }
    }
}
