/*
 * Countdown button for SMS codes. start() disables the button and runs a one-second tick on the
 * main thread until it counts down, then puts back the text it had before the first start.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码的按钮：start() 后倒计时 60 秒（显示 "60s" ... "1s"），期间不可点，结束后恢复原来的文字
 */
public class ButtonTimer extends AppCompatButton {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence normalText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With left at 60, the first run shows "60s" at once. Each later run shows one less, a
            // second apart, so "1s" appears after about 59 seconds. The run after that finds 0,
            // restores the text and enables the button.
            if (left > 0) {
                setText(left + "s");
                left--;
                handler.postDelayed(this, 1000);
            } else {
                setText(normalText);
                setEnabled(true);
            }
        }
    };

    public ButtonTimer(Context context) {
        super(context);
    }

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // The original text is saved only on the first start, so a restart during a countdown does
        // not save a label like "37s" as the normal text.
        if (normalText == null) {
            normalText = getText();
        }
        setEnabled(false);
        left = SECONDS;
        // Removing the pending tick first keeps a second start from running two countdown chains
        // at the same time.
        handler.removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending tick so it does not keep reposting once the button leaves the window.
        handler.removeCallbacks(tick);
    }
}
