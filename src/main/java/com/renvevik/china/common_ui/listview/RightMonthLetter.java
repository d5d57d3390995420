/*
 * Draws the same vertical strip of index labels without a popup. Each touch or drag maps its y
 * position to a row, reports that row's string to the listener and highlights the row. With no
 * active touch, the row pushed through updateUi or the last dragged row is highlighted, and
 * setLetters starts it at the first row. The row size is fixed at 18 by 12 dp and worked out once
 * in the constructor. The highlight colours are kept in fields.
 */
package com.renvevik.china.common_ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class RightMonthLetter extends View {
    private OnTouchingLetterChangedListener listener;
    private List<String> letters = new ArrayList<>();
    /**
     * Static, and a separate flag from the one in RightMonthLatterView; ACTION_DOWN clears it.
     */
    public static boolean isScroll = true;
    private Paint paint = new Paint();
    /**
     * Drawn only while pressed is true, so the first row after setLetters is highlighted through
     * chooseScroll.
     */
    private int choose = 0;
    private int pos = -1;
    private float singleHeight;
    /**
     * Row height in pixels, fixed at construction from the display density; setLetters and
     * onMeasure both size the view with it.
     */
    private int letterHeight = 0;
    private int letterWidth = 0;
    /**
     * The normal label colour equals the tab fill colour below, so a label on the tab needs the
     * select colour to stay readable.
     */
    private int textNormalColor = Color.parseColor("#ffffff");
    private int textSelectColor = Color.parseColor("#000000");
    private int textBackColor = Color.parseColor("#ffffff");
    private boolean shouldHide = false;
    private boolean pressed = false;
    private boolean released = false;
    private int distance;
    private int updateCount = 0;
    private int chooseScroll = -1;
    private Context context;


    public RightMonthLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterHeight = dpToPx(12, context);
        letterWidth = dpToPx(18, context);
        this.context = context;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setLetters(List<String> Letters) {
        // Resetting both to 0 highlights the first row until a touch or updateUi moves it;
        // getLayoutParams must already return params.
        chooseScroll = 0;
        choose = 0;
        this.letters = Letters;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = dpToPx(18, context);
        params.height = letterHeight * letters.size();
        setLayoutParams(params);
    }

    public List<String> getLetters() {
        return letters;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's specs and reports the fixed strip size.
        setMeasuredDimension(letterWidth, letterHeight * getLetters().size());
    }

    public Animation createZoomOutAwayAnim() {
        AnimationSet animationSet = new AnimationSet(false);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(500);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(alphaAnim);
        return animationSet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Float row height, so leftover pixels are shared evenly among the rows.
        singleHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(textNormalColor);
            paint.setAntiAlias(true);
            paint.setTextSize(sp2px(8, context));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Row middle minus half of the font's top plus bottom puts the glyph box in the center
            // of row i.
            float baseLine = (singleHeight * (i + 1) + singleHeight * i - fontMetrics.bottom - fontMetrics.top) / 2;
            if (i == choose && pressed) {
                paint.setColor(textBackColor);
                // A circle plus a rectangle from the center to the right edge draws a tab that is
                // rounded on the left and square on the right.
                canvas.drawCircle(width / 2, singleHeight * i + singleHeight / 2, singleHeight / 2, paint);
                canvas.drawRect(width / 2, singleHeight * i, width, singleHeight * (i + 1), paint);
                paint.setColor(textSelectColor);
            } else if (i == chooseScroll && !pressed) {
                paint.setColor(textBackColor);
                canvas.drawCircle(width / 2, singleHeight * i + singleHeight / 2, singleHeight / 2, paint);
                canvas.drawRect(width / 2, singleHeight * i, width, singleHeight * (i + 1), paint);
                paint.setColor(textSelectColor);
            }
            canvas.drawText(letters.get(i), width / 2, baseLine, paint);
            // reset clears every paint setting, so each pass sets them again.
            paint.reset();
        }
        // The frame after lifting still shows the touched row; later frames show chooseScroll.
        if (released && pressed) {
            released = false;
            pressed = false;
        }
    }

    /**
     * The first two calls only count; later calls move the idle highlight unless scrollChoose is
     * negative.
     */
    public void updateUi(int scrollChoose, boolean shouldHide) {
        updateCount++;
        if (updateCount > 2) {
            this.shouldHide = shouldHide;
            if (scrollChoose >= 0) {
                chooseScroll = scrollChoose;
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.size() > 0) {
            final float y = event.getY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isScroll = false;
                    released = false;
                    chooseScroll = -1;
                    pressed = true;
                    choose = -1;
                    // e.g. 15 rows of 24 px make 360 px; y 100 gives 4.16, which truncates to row
                    // 4.
                    pos = (int) (y / getHeight() * letters.size());
                    if (pos != choose) {
                        // A touch below the last row leaves choose at -1, so nothing is
                        // highlighted until the finger enters a row.
                        if (pos >= 0 && pos < letters.size()) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(letters.get(pos));
                            }

                            choose = pos;
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    pos = (int) (y / getHeight() * letters.size());
                    // Acts only when the finger enters a different row, so the listener is not
                    // called on every move event.
                    if (pos != choose) {
                        if (pos >= 0 && pos < letters.size()) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(letters.get(pos));
                            }
                            choose = pos;
                            // Keeps the dragged-to row highlighted after release.
                            chooseScroll = pos;
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // After a tap with no drag, chooseScroll is still -1 from ACTION_DOWN, so no
                    // row stays highlighted.
                    released = true;
                    invalidate();
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        } else {
            return false;
        }
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * e.g. 8 sp at scaledDensity 2 gives 16.5, which truncates to 16; a null context falls back to
     * the system density.
     */
    public static int sp2px(float spValue, Context context) {
        float fontScale = context == null ? Resources.getSystem()
                .getDisplayMetrics().scaledDensity : context.getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Rounds to the nearest pixel; e.g. 12 dp at density 1.5 gives 18.5, which truncates to 18.
     */
    private static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
