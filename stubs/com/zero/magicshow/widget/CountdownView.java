// Stand-in for magicshow's countdown view (library not served): shows the seconds left, one a second,
// then calls onFinish and hides.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    public interface OnCountdownListener {
        void onFinish();
    }

    private OnCountdownListener listener;
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft == 0) {
                if (listener != null) listener.onFinish();
                setVisibility(GONE);
                return;
            }
            setText(String.valueOf(secondsLeft--));
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        removeCallbacks(tick);
        secondsLeft = seconds;
        setVisibility(VISIBLE);
        tick.run();
    }
}
