/*
 * A two-state switch drawn as a rounded track with a white knob. The view registers itself as its
 * own click listener. A click flips the state, redraws the view and then notifies
 * OnChangedListener. setCheck changes the state and redraws without notifying, so restoring a
 * saved state does not fire the callback.
 */
package com.renvevik.china.YoubangHealth.action.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 睡眠闹钟的开关按钮：点击切换开/关，开时轨道为红色、滑块在右。
 * 只有用户点击改变状态时才回调 OnChangedListener，setCheck 不回调。
 */
public class SlipSleepButton extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.parseColor("#d31244");
    private static final int COLOR_OFF = Color.parseColor("#cccccc");

    private boolean nowChoose = false;
    private OnChangedListener chgLsn;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnChangedListener {
        void OnChanged(boolean CheckState);
    }

    public SlipSleepButton(Context context) {
        this(context, null);
    }

    public SlipSleepButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
        // Because the view listens to its own clicks, a later outside call to setOnClickListener
        // would replace it, and clicks would stop toggling the switch.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 × 28 dp, which is used only when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        trackPaint.setColor(nowChoose ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, trackPaint);
        // Example: at 28 px high the radius is 14 and the knob radius is 14 - 2.8 = 11.2. The knob
        // is centred at x 14 when off and at w - 14 when on.
        float knobR = radius - h * 0.1f;
        float cx = nowChoose ? w - radius : radius;
        canvas.drawCircle(cx, radius, knobR, knobPaint);
    }

    @Override
    public void onClick(View v) {
        nowChoose = !nowChoose;
        invalidate();
        if (chgLsn != null) {
            // The listener receives the new state after the flip.
            chgLsn.OnChanged(nowChoose);
        }
    }

    public void SetOnChangedListener(OnChangedListener l) {
        chgLsn = l;
    }

    public void setCheck(boolean isChecked) {
        nowChoose = isChecked;
        invalidate();
    }

    public boolean isChecked() {
        return nowChoose;
    }
}
