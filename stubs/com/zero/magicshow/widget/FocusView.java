// Stand-in for magicshow's focus indicator (library not served): a square drawn around the touched point
// while the camera focuses.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float half;
    private float focusX, focusY;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        half = 35 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.YELLOW);
        setVisibility(INVISIBLE);
    }

    public void beginFocus(float x, float y) {
        focusX = x;
        focusY = y;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void endFocus() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
    }
}
