/*
 * Draws an analogue clock with twelve dots and hour, minute and second hands, reading the current
 * time on every redraw. In the running state, a main-thread runnable calls invalidate and re-posts
 * itself every second. In the stopped state nothing is posted, so the face keeps the time of its
 * last draw. startAnimation scales every hand angle by a progress value that goes from 0 to 1 over
 * 800 ms. Detaching removes the pending tick but leaves mState unchanged, so switchClockState(RUN)
 * has to be called again to restart the ticking.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * 睡眠页夜间显示的指针时钟。eQ_CLOCK_RUN 每秒走一次，eQ_CLOCK_STOP 停在当前时间；
 * startAnimation() 让指针从 12 点转到当前时间
 */
public class CustomClock extends View {

    public enum _ClockState {
        eQ_CLOCK_RUN,
        eQ_CLOCK_STOP
    }

    private final ClockPaint mClockPaint = new ClockPaint();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private _ClockState mState = _ClockState.eQ_CLOCK_STOP;
    /** 入场动画进度 0~1，1 表示指针在实际位置 */
    private float mProgress = 1f;
    /**
     * Kept so that a new animation or detaching the view can cancel the one that is running.
     */
    private ValueAnimator mAnimator;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // A running clock re-posts the tick, which gives one redraw per second. A stopped
            // clock ends the chain here.
            if (mState == _ClockState.eQ_CLOCK_RUN) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CustomClock(Context context) {
        this(context, null);
    }

    public CustomClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _ClockState getClockState() {
        return mState;
    }

    public void switchClockState(_ClockState state) {
        mState = state;
        // Removing pending ticks first keeps at most one chain alive. Without it, switching to RUN
        // twice would redraw twice per second.
        mHandler.removeCallbacks(mTick);
        if (state == _ClockState.eQ_CLOCK_RUN) {
            mHandler.post(mTick);
        }
    }

    /**
     * 指针从 12 点转到当前时间
     */
    public void startAnimation() {
        // Cancelling first stops an older animator from writing mProgress at the same time as the
        // new one.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (200 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        // Taking the smaller resolved size keeps the view square. The 200 dp default applies only
        // where the parent leaves the size open.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = 4 * getResources().getDisplayMetrics().density;
        // A 4 dp inset on every side keeps the circular dial inside the view bounds.
        mClockPaint.setDialRect(new RectF(pad, pad, w - pad, h - pad));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = mClockPaint.centerX();
        float cy = mClockPaint.centerY();
        float r = mClockPaint.radius();
        // Before the first layout the rectangle is empty and the radius is 0, so nothing is drawn.
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, mClockPaint.mDialPaint);
        // 12 个刻度
        canvas.save();
        canvas.translate(cx, cy);
        for (int i = 0; i < 12; i++) {
            canvas.drawCircle(0, -r * 0.85f, r * 0.03f, mClockPaint.mDegreePaint);
            canvas.rotate(30);
        }
        canvas.restore();

        Calendar now = Calendar.getInstance();
        // HOUR is 0 to 11. At 15:30:00, hour 3 gives (3 + 0.5) × 30 = 105°, and minute 30 gives 30
        // × 6 = 180°.
        int hour = now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        // All three angles scale by mProgress, so halfway through the animation the 105° hour hand
        // points at 52.5°.
        float hourDeg = (hour + minute / 60f) * 30f * mProgress;
        float minuteDeg = (minute + second / 60f) * 6f * mProgress;
        float secondDeg = second * 6f * mProgress;
        drawHand(canvas, cx, cy, hourDeg, r * 0.45f, mClockPaint.mHourPaint);
        drawHand(canvas, cx, cy, minuteDeg, r * 0.65f, mClockPaint.mMinutePaint);
        drawHand(canvas, cx, cy, secondDeg, r * 0.75f, mClockPaint.mSecondPaint);
        canvas.drawCircle(cx, cy, r * 0.04f, mClockPaint.mDegreePaint);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, android.graphics.Paint paint) {
        canvas.save();
        // The canvas is rotated about the centre and the hand is drawn straight up, so 0° is
        // twelve o'clock and angles increase clockwise.
        canvas.rotate(degrees, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - length, paint);
        canvas.restore();
    }
}
