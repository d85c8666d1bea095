package com.jaldano.sdrone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A stick: a pad with a thumb. X runs left to right and Y bottom to top. A direction stick
 * springs back to the centre when released. A throttle stick (setDirection(false)) keeps its
 * height when released unless setCanReset(true), and rests where setDefaultPosition puts it.
 */
public class JoystickControlView extends View {

    public interface OnMoveChangeListener {
        void onMoveChange(float varX, float varY);
    }

    /**
     * True while a finger is on the stick.
     */
    public boolean isTouch;

    // Thumb position as fractions of the pad: x 0 left to 1 right, y 0 bottom to 1 top.
    private float fx = 0.5f, fy = 0.5f;
    private boolean canTouch = true;
    private boolean canReset = true;
    private int defaultPosition;
    private OnMoveChangeListener listener;
    private Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JoystickControlView(Context context) {
        super(context);
        init();
    }

    public JoystickControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JoystickControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        padPaint.setColor(Color.argb(120, 255, 255, 255));
        thumbPaint.setColor(Color.rgb(21, 101, 192));
    }

    public void setOnMoveChangeListener(OnMoveChangeListener listener) {
        this.listener = listener;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setCanReset(boolean canReset) {
        this.canReset = canReset;
    }

    public boolean isCanReset() {
        return canReset;
    }

    /**
     * false makes this a throttle stick, whose height stays where it is released.
     */
    public void setDirection(boolean isDirection) {
        canReset = isDirection;
    }

    /**
     * 2 rests the thumb at the bottom centre (lowest throttle); any other value at the centre.
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (!isTouch) {
            reset();
        }
    }

    public void reset() {
        fx = 0.5f;
        fy = defaultPosition == 2 ? 0 : 0.5f;
        moved();
    }

    public int getXValue(int min, int max) {
        return Math.round(min + fx * (max - min));
    }

    public int getYValue(int min, int max) {
        return Math.round(min + fy * (max - min));
    }

    /**
     * Puts the thumb at view coordinates x, y, kept inside the pad.
     */
    public void move(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fx = Math.max(0, Math.min(1, x / getWidth()));
        fy = Math.max(0, Math.min(1, 1 - y / getHeight()));
        moved();
    }

    private void moved() {
        postInvalidate();
        if (listener != null) {
            listener.onMoveChange(fx, fy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                fx = 0.5f;
                if (canReset) {
                    fy = 0.5f;
                }
                moved();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, padPaint);
        canvas.drawCircle(r + fx * (getWidth() - 2 * r), r + (1 - fy) * (getHeight() - 2 * r), r, thumbPaint);
    }
}
