/*
 * Draws an on/off switch as a pill-shaped track with a round knob and flips its state on each
 * click. The toggleOn flag drives both drawing and callbacks: performClick inverts it, redraws and
 * tells the listener, while setToggleOn and setToggleOff change it and redraw without telling
 * anyone. The size comes from two dimension resources unless the parent's measure spec limits it.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mengdie.calendar.R;

/**
 * 开关按钮：开为彩色，关为灰色，不可用时为浅色。点击切换并通知监听者；
 * setToggleOn/setToggleOff 只改状态，不通知。
 */
public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private boolean toggleOn;
    private OnToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View is not clickable by default, so without this, taps would never reach
        // performClick.
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        // The listener gets the new state, and it is told before any OnClickListener, which runs
        // inside super.performClick.
        if (listener != null) listener.onToggleChanged(toggleOn);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the resource size for UNSPECIFIED, the spec size for EXACTLY, and the
        // smaller of the two for AT_MOST.
        setMeasuredDimension(resolveSize(getResources().getDimensionPixelSize(R.dimen.toggle_width), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.toggle_height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height rounds the track ends fully. For a 60 by 30 view the radius is 15 and
        // the inset 3, so the knob radius is 12 and its centre sits at x 45 when on and x 15 when
        // off.
        float radius = h / 2;
        int trackColor;
        if (!isEnabled()) {
            trackColor = toggleOn ? R.color.toggle_on_disabled : R.color.toggle_off_disabled;
        } else {
            trackColor = toggleOn ? R.color.toggle_on : R.color.toggle_off;
        }
        paint.setColor(ContextCompat.getColor(getContext(), trackColor));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = h / 10;
        float cx = toggleOn ? w - radius : radius;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.toggle_knob));
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
