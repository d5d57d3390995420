/*
 * Turns a wheel image under a finger drag and converts the drag into whole division steps.
 * onTouchEvent measures the finger's angle around the view centre and adds each move's change to
 * both the displayed rotation and a pending remainder. Each time the remainder reaches one
 * divAngle, it calls step, which moves selectedPosition and notifies the listener. onDraw rotates
 * the canvas by rotation before the image is drawn, and on release or cancel rotation snaps back
 * to stepRotation, so the wheel rests on a division.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可用手指转动的圆盘（起床闹钟的时、分刻度盘）。圆盘分为 divCount 格，选中位置从 1 开始；
 * 顺时针每转过一格选中位置加 1（到 divCount 后回到 1），逆时针减 1，每变一格回调一次
 * onSelectionChange(原位置, 新位置, 方向)，方向顺时针为 -1、逆时针为 1。
 * initSelection 只把圆盘图片转到初始刻度，选中位置仍为 1（以初始刻度为基准）。
 */
public class WheelMenu extends ImageView {

    private int divCount = 12;
    /**
     * Degrees per division, kept as 360 divided by divCount by setDivCount; the defaults 12 and 30
     * agree.
     */
    private float divAngle = 30f;
    private int selectedPosition = 1;
    /** 圆盘当前显示的角度（度，顺时针为正） */
    private float rotation = 0f;
    /** 按整格计的角度，松手时圆盘回到这里 */
    private float stepRotation = 0f;
    /** 还没有凑满一格的转动角度 */
    private float pendingAngle = 0f;
    /**
     * Finger angle at the previous touch event, in the same range that touchAngle returns.
     */
    private float lastAngle;
    private boolean canChange = true;
    private WheelChangeListener wheelChangeListener;

    public interface WheelChangeListener {
        /**
         * @param previous  原选中位置
         * @param current   新选中位置
         * @param direction 顺时针 -1，逆时针 1
         */
        void onSelectionChange(int previous, int current, int direction);
    }

    public WheelMenu(Context context) {
        this(context, null);
    }

    public WheelMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDivCount(int divCount) {
        this.divCount = divCount;
        // For example, 60 divisions give 6 degrees per step, so six degrees of drag move the
        // selection by one.
        this.divAngle = 360f / divCount;
    }

    public void setWheelImage(int drawableId) {
        setImageResource(drawableId);
    }

    public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }

    /**
     * 是否允许转动
     */
    public void setChange(boolean change) {
        this.canChange = change;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 把圆盘图片顺时针转过 steps 格，作为新的基准，选中位置回到 1
     */
    public void initSelection(int steps, WheelMenu wheel) {
        // Three steps on a 12-division wheel give 90 degrees. rotation and stepRotation are set
        // together so the next release snaps back to this angle, and pendingAngle is cleared so an
        // earlier partial drag is not counted.
        wheel.rotation = steps * wheel.divAngle;
        wheel.stepRotation = wheel.rotation;
        wheel.pendingAngle = 0f;
        wheel.selectedPosition = 1;
        wheel.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Rotating around the view centre before super.onDraw makes the drawable appear turned;
        // save and restore keep the rotation out of any later drawing on the same canvas.
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    private float touchAngle(MotionEvent event) {
        // With screen y pointing down, atan2 gives 0 degrees at the right and 90 at the bottom,
        // and values grow clockwise, which matches the positive direction of canvas.rotate.
        double dx = event.getX() - getWidth() / 2.0;
        double dy = event.getY() - getHeight() / 2.0;
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canChange || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = touchAngle(event);
                pendingAngle = 0f;
                // Keeps a scrolling parent from taking over the gesture while the finger circles
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = touchAngle(event);
                float delta = angle - lastAngle;
                // Crossing the left side of the circle makes the angle jump between 180 and -180.
                // For example, last 170 and now -170 give -340, corrected to +20, a small
                // clockwise move.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                lastAngle = angle;
                rotation += delta;
                pendingAngle += delta;
                // One move event can cover several divisions: with divAngle 30 and pendingAngle
                // 65, two steps fire and 5 degrees stay pending; a negative remainder steps the
                // other way.
                while (Math.abs(pendingAngle) >= divAngle) {
                    int sign = pendingAngle > 0 ? 1 : -1;
                    pendingAngle -= sign * divAngle;
                    stepRotation += sign * divAngle;
                    step(sign);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The partial division is dropped, so the picture snaps back to the last whole
                // step that was already reported.
                rotation = stepRotation;
                pendingAngle = 0f;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * 选中位置移动一格，sign 为 1 表示顺时针
     */
    private void step(int sign) {
        int previous = selectedPosition;
        int current = previous + sign;
        // Wraps at the ends: on 12 divisions, stepping forward from 12 gives 1 and stepping back
        // from 1 gives 12.
        if (current > divCount) {
            current = 1;
        } else if (current < 1) {
            current = divCount;
        }
        selectedPosition = current;
        if (wheelChangeListener != null) {
            // The listener gets the negated sign, so a clockwise step (sign 1) is reported as
            // direction -1.
            wheelChangeListener.onSelectionChange(previous, current, -sign);
        }
    }
}
