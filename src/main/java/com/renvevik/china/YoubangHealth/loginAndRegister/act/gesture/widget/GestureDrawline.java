/*
 * Draws a 3x3 grid of points, records the points a finger passes over and reports the result when
 * the finger lifts. Touch events append point indices to lineList and the same digits to
 * passWordSb, and onDraw paints lines and circles from that state. After a non-empty gesture,
 * input stays locked until clearState runs, either directly or through the delayed runnable. In
 * verify mode the digit string is compared with the given password; otherwise it is handed to the
 * callback as entered.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的绘制层：九个点按3x3排列，手指划过的点依次连线，抬起时把经过的点序号（0-8）组成的字符串交给回调。
 */
public class GestureDrawline extends View {
    /**
     * 点的状态：普通、选中、错误
     */
    static final int POINT_STATE_NORMAL = 0;
    static final int POINT_STATE_SELECTED = 1;
    static final int POINT_STATE_WRONG = 2;

    /**
     * Point centers and states are indexed row by row: index 4 is the middle point and index 5 is
     * the right point of the middle row.
     */
    private final int[] centerX = new int[9];
    private final int[] centerY = new int[9];
    private final int[] states = new int[9];
    private int radius;
    /**
     * 已经连上的点（下标0-8）
     */
    private final List<Integer> lineList = new ArrayList<>();
    private final StringBuilder passWordSb = new StringBuilder();
    /**
     * A value of -1 means no finger is down, so no trailing segment is drawn toward it.
     */
    private float moveX = -1, moveY = -1;
    /**
     * 是否为校验模式（与passWord比较）
     */
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    /**
     * 绘制结束到清除之前不再接收手势
     */
    private boolean isDrawEnable = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in a field so that clearDrawlineState can cancel a pending clear before it posts
     * another one.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearState();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each point owns a cell one third of the shorter side. For example, 900x900 gives block
        // 300 and radius 75, and point 5 is centered at (750, 450).
        int block = Math.min(w, h) / 3;
        radius = block / 4;
        for (int i = 0; i < 9; i++) {
            centerX[i] = block * (i % 3) + block / 2;
            centerY[i] = block * (i / 3) + block / 2;
        }
    }

    /**
     * 第index个点（0-8）的中心横坐标，相对本View
     */
    public int getPointCenterX(int index) {
        return centerX[index];
    }

    public int getPointCenterY(int index) {
        return centerY[index];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean wrong = false;
        for (int i = 0; i < 9; i++) {
            if (states[i] == POINT_STATE_WRONG) {
                wrong = true;
            }
        }
        // A single wrong point turns every line red, matching the error fill of the points.
        int lineColor = wrong ? Color.parseColor("#E60041") : Color.parseColor("#14A6DE");
        linePaint.setColor(lineColor);
        for (int i = 1; i < lineList.size(); i++) {
            int a = lineList.get(i - 1), b = lineList.get(i);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        // The segment from the last point to the finger is drawn only while a gesture is in
        // progress.
        if (!lineList.isEmpty() && moveX >= 0 && isDrawEnable) {
            int last = lineList.get(lineList.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], moveX, moveY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            switch (states[i]) {
                case POINT_STATE_SELECTED:
                    pointPaint.setColor(Color.parseColor("#14A6DE"));
                    pointPaint.setStyle(Paint.Style.FILL);
                    break;
                case POINT_STATE_WRONG:
                    pointPaint.setColor(Color.parseColor("#E60041"));
                    pointPaint.setStyle(Paint.Style.FILL);
                    break;
                default:
                    pointPaint.setColor(Color.parseColor("#999999"));
                    pointPaint.setStyle(Paint.Style.STROKE);
                    pointPaint.setStrokeWidth(4);
                    break;
            }
            canvas.drawCircle(centerX[i], centerY[i], radius, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while input is locked, so touches made while the result is
        // shown do nothing.
        if (!isDrawEnable) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                int index = getPointAt(moveX, moveY);
                // Each point can join only once, so the string holds distinct digits and at most
                // nine of them.
                if (index >= 0 && !lineList.contains(index)) {
                    lineList.add(index);
                    states[index] = POINT_STATE_SELECTED;
                    passWordSb.append(index);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveX = -1;
                // A lift with no point touched sends no callback and leaves input enabled.
                if (passWordSb.length() > 0) {
                    // 抬起后先锁住，等页面调用clearDrawlineState再恢复
                    isDrawEnable = false;
                    if (isVerify) {
                        // A null password never matches, so in that case verify mode always
                        // reports failure.
                        if (passWord != null && passWord.equals(passWordSb.toString())) {
                            callBack.checkedSuccess();
                        } else {
                            // The points are turned red before checkedFail is called, so the error
                            // path shows whatever the callback does.
                            drawErrorPathTip();
                            callBack.checkedFail();
                        }
                    } else {
                        // For example, touching points 0, 1, 2 and then 5 reports "0125".
                        callBack.onGestureCodeInput(passWordSb.toString());
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A point is hit when the squared distance is at most 2r², which is within about 1.41 radii;
     * with radius 75 the hit zone reaches about 106 px. Cells are four radii wide, so hit zones
     * never overlap. Returns -1 when no point is hit.
     */
    private int getPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i], dy = y - centerY[i];
            if (dx * dx + dy * dy <= (float) radius * radius * 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 把已连接的点标为错误状态
     */
    private void drawErrorPathTip() {
        for (Integer i : lineList) {
            states[i] = POINT_STATE_WRONG;
        }
    }

    /**
     * 延时清除绘制状态，delayTime为0时立即清除
     */
    public void clearDrawlineState(long delayTime) {
        // Cancelling first keeps repeated calls from stacking several clears.
        removeCallbacks(clearRunnable);
        // A positive delay paints the path red during the wait, whatever the result was. Zero or a
        // negative value resets at once.
        if (delayTime > 0) {
            // 延时期间用错误色提示
            drawErrorPathTip();
            invalidate();
            postDelayed(clearRunnable, delayTime);
        } else {
            clearState();
        }
    }

    private void clearState() {
        lineList.clear();
        passWordSb.setLength(0);
        for (int i = 0; i < 9; i++) {
            states[i] = POINT_STATE_NORMAL;
        }
        moveX = -1;
        // Re-enables the touch input that was locked when the finger lifted.
        isDrawEnable = true;
        invalidate();
    }

    /**
     * 手势绘制结果回调
     */
    public interface GestureCallBack {
        /**
         * 用户设置/输入了手势密码
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 代表用户绘制的密码与传入的密码相同
         */
        void checkedSuccess();

        /**
         * 代表用户绘制的密码与传入的密码不相同
         */
        void checkedFail();
    }
}
