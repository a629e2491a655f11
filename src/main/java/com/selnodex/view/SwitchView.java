/*
 * Draws a two-state switch and sends taps through an optional listener. The click handler set in
 * the constructor either flips the state itself or tells the listener which change is wanted. The
 * state changes only through setOpened, which redraws. onMeasure asks for 50x30 dp, and onDraw
 * sizes the track and thumb from the space inside the padding.
 */
package com.selnodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb (green when on, grey when off). A tap
 * asks the listener to toggle (toggleToOn/toggleToOff), which decides by calling setOpened; with no
 * listener the switch toggles itself.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The single state, read by onDraw for colour and thumb side and by the click handler to pick
     * the callback.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // When a listener is set, the state changes only if the listener calls setOpened. A
        // listener that does nothing leaves the switch as it was.
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 50x30 dp unless the parent's spec sets or caps the size; at density 2
        // that is 100x60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor(opened ? Color.parseColor("#4CD964") : Color.parseColor("#D9D9D9"));
        // A corner radius of h/2 makes both ends of the track semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // The thumb radius is 42% of the height, which leaves a ring of track 8% of the height
        // wide; at h = 60 that is 30 - 4.8 = 25.2. The centre sits h/2 in from the end that
        // matches the state.
        float radius = h / 2 - h * 0.08f;
        float cx = opened ? left + w - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, radius, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
