/*
 * Draws a narrow vertical strip of index labels, one row per string, and turns touches on it into
 * selections. A touch or drag maps its y position to a row, reports that row's string to the
 * listener, highlights the row and moves the optional popup TextView next to it; lifting the
 * finger fades the popup out. Outside code can also push a highlighted row and a hide request
 * through updateUi. When a hide is requested while no touch is active, onDraw starts a short timer
 * that shows the popup over that row and then fades it. The static isScroll flag is shared by
 * every instance and gates that timed popup.
 */
package com.renvevik.china.common_ui.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RightMonthLatterView extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Labels in top-to-bottom order; the list size sets the view height and the touch-to-row
     * mapping, and setLetters also resizes the layout params.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Static, so all instances share one value; ACTION_DOWN clears it, which allows the timed
     * popup in onDraw, and the inner timer sets it again once the popup fades.
     */
    public static boolean isScroll = true;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    /**
     * Row picked by the current touch, or -1; it is drawn highlighted only while pressed is true.
     */
    private int choose = -1;
    /**
     * Last row index computed from a touch y; it can fall outside 0..size-1 when the finger leaves
     * the strip.
     */
    private int pos = -1;
    /**
     * Row height in pixels, recomputed on every draw; touch and timer code read the value left by
     * the most recent draw.
     */
    private float singleHeight;
    private boolean shouldHide = false;

    /**
     * Set on ACTION_DOWN and cleared by onDraw once released is also set.
     */
    private boolean pressed = false;
    private boolean released = false;
    /**
     * Extra vertical offset in pixels added to every popup top margin.
     */
    private int distance;
    /**
     * Counts updateUi calls and is never reset.
     */
    private int updateCount = 0;
    /**
     * Row highlighted while no touch is active, set by updateUi or by drags, -1 for none.
     */
    private int chooseScroll = -1;
    private Context context;


    public RightMonthLatterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * Resets both selections and sizes the view to 18 dp wide and 12 dp per row; e.g. 20 labels at
     * density 2 gives 36 by 480 px. getLayoutParams must already return params, so call this after
     * the view has them.
     */
    public void setLetters(List<String> Letters) {
        chooseScroll = -1;
        choose = -1;
        this.letters = Letters;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = dpTopx(18, context);
        params.height = dpTopx(12, context) * letters.size();
        setLayoutParams(params);
    }

    public List<String> getLetters() {
        return letters;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and reports the same fixed size that setLetters puts
        // in the params.
        setMeasuredDimension(dpTopx(18, context), dpTopx(12, context) * getLetters().size());
    }

    /**
     * Builds a new 500 ms decelerating fade from opaque to transparent; callers set fillAfter, so
     * the popup stays invisible afterwards while its visibility is still VISIBLE, until
     * clearAnimation is called.
     */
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
        // Float division lets the rows share leftover pixels evenly instead of losing them to
        // integer division.
        singleHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setAntiAlias(true);
            paint.setTextSize(sp2px(8, context));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centers the text in row i: the row middle is singleHeight*(2i+1)/2, and subtracting
            // half of top plus bottom moves the glyph box onto it; e.g. singleHeight 24, i 0, top
            // -8, bottom 2 gives (24 + 8 - 2)/2 = 15.
            float baseLine = (singleHeight * (i + 1) + singleHeight * i - fontMetrics.bottom - fontMetrics.top) / 2;
            // A touch highlights choose; with no touch, the pushed chooseScroll row is highlighted
            // instead.
            if (i == choose && pressed) {
                paint.setColor(Color.parseColor("#ffffff"));
                // A circle of half the row height at the row center, plus a rectangle from the
                // center to the right edge, forms a tab that is rounded on the left and square on
                // the right; the colour then switches so the label contrasts with the fill.
                canvas.drawCircle(width / 2, singleHeight * i + singleHeight / 2, singleHeight / 2, paint);
                canvas.drawRect(width / 2, singleHeight * i, width, singleHeight * (i + 1), paint);
                paint.setColor(Color.parseColor("#000000"));
            } else if (i == chooseScroll && !pressed) {
                paint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(width / 2, singleHeight * i + singleHeight / 2, singleHeight / 2, paint);
                canvas.drawRect(width / 2, singleHeight * i, width, singleHeight * (i + 1), paint);
                paint.setColor(Color.parseColor("#000000"));
            }
            canvas.drawText(letters.get(i), width / 2, baseLine, paint);
            // reset clears colour, size and alignment, which is why each pass sets them again.
            paint.reset();
        }
        // Clearing after the loop means the frame drawn after lifting still shows the touched row;
        // later frames fall back to chooseScroll.
        if (released && pressed) {
            released = false;
            pressed = false;
        }
        // Runs only when a hide was requested, no touch is active and an earlier ACTION_DOWN
        // cleared isScroll; shouldHide is cleared first so later draws do not start more timers.
        if (shouldHide && !pressed && !isScroll) {
            shouldHide = false;
            // Waits 100 ms; only onFinish does any work.
            CountDownTimer timer = new CountDownTimer(100, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Nothing happens if no row was pushed or dragged to.
                    if (chooseScroll != -1) {
                        choose = chooseScroll;
                        if (mTextDialog != null) {
                            // Row center in view coordinates; the margin below adds getTop and
                            // distance and subtracts half the current popup height, so the popup's
                            // middle lines up with the row.
                            float y = singleHeight * choose + (float) getHeight() / letters.size() / 2.0f;
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
                            params.setMargins(0, (int) y + distance + getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
                            mTextDialog.setLayoutParams(params);
                            // Drops the earlier fill-after fade so the popup is visible again.
                            mTextDialog.clearAnimation();
                            mTextDialog.setText(letters.get(choose));
                            mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8, context));
                            mTextDialog.setVisibility(VISIBLE);
                            // After 80 ms the popup fades, isScroll is set so no further timed
                            // popup runs until the next ACTION_DOWN, and the strip is redrawn.
                            new CountDownTimer(80, 80) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    Animation anim = createZoomOutAwayAnim();
                                    anim.setFillAfter(true);
                                    mTextDialog.startAnimation(anim);
                                    isScroll = true;
                                    invalidate();
                                }
                            }.start();
                        }
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * The first two calls only count; from the third on, shouldHide is applied, a negative
     * scrollChoose keeps the old row, and the redraw carries out both.
     */
    public void updateUi(int scrollChoose, boolean shouldHide) {
        updateCount++;
        if (updateCount > 2) {
            this.shouldHide = shouldHide;
            if(scrollChoose>=0){
                chooseScroll = scrollChoose;
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no labels the event is not consumed, so it can reach other views.
        if (letters.size() > 0) {
            final float y = event.getY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Starting a touch drops the pushed highlight and clears isScroll, which the
                    // timed popup needs.
                    isScroll = false;
                    released = false;
                    chooseScroll = -1;
                    pressed = true;
                    choose = -1;
                    //点击y坐标所占总高度的比例*letters的长度就等于点击的索引.
                    pos = (int) (y / getHeight() * letters.size());
                    // choose was just set to -1, so this passes for any row other than -1.
                    if (pos != choose) {
                        if (pos >= 0 && pos < letters.size()) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(letters.get(pos));
                            }
                            if (mTextDialog != null) {
                                // Uses singleHeight from the last draw and the same placement as
                                // the timed popup.
                                float py = pos * singleHeight + (float) getHeight() / letters.size() / 2;
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
                                layoutParams.setMargins(0, (int) py + distance + getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
                                mTextDialog.setLayoutParams(layoutParams);
                                mTextDialog.clearAnimation();
                                mTextDialog.setText(letters.get(pos));
                                mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8, context));
                                mTextDialog.setVisibility(VISIBLE);
                            }
                            choose = pos;
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Acts only when the row changes, so the listener is called once each time the
                    // finger enters a different row, not on every move event.
                    pos = (int) (y / getHeight() * letters.size());
                    if (pos != choose) {
                        if (pos >= 0 && pos < letters.size()) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(letters.get(pos));
                            }
                            if (mTextDialog != null) {
                                float py = pos * (getHeight() / letters.size()) + (float) getHeight() / letters.size() / 2;
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpTopx(60, context), dpTopx(45, context));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mTextDialog.getId());
                                layoutParams.setMargins(0, (int) py + distance + getTop() - mTextDialog.getHeight() / 2, dpTopx(35, context), 0);
                                mTextDialog.setLayoutParams(layoutParams);
                                mTextDialog.setText(letters.get(pos));
                                mTextDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(8, context));
                                mTextDialog.setVisibility(VISIBLE);
                            }
                            choose = pos;
                            // Copying into chooseScroll keeps the dragged-to row highlighted after
                            // release.
                            chooseScroll = pos;
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The popup keeps its text and params while fading; ACTION_DOWN and the timed
                    // popup call clearAnimation before showing it again.
                    if (mTextDialog != null) {
                        Animation anim = createZoomOutAwayAnim();
                        anim.setFillAfter(true);
                        mTextDialog.startAnimation(anim);
                    }
                    released = true;
                    invalidate();
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the MOVE and UP that follow a DOWN coming to this view.
            return true;
        } else {
            return false;
        }
    }

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * Rounds sp to whole pixels and falls back to the system scaled density when context is null;
     * e.g. 8 sp at scaledDensity 2.75 gives 22 + 0.5, which truncates to 22.
     */
    public static int sp2px(float spValue, Context context) {
        float fontScale = context == null ? Resources.getSystem()
                .getDisplayMetrics().scaledDensity : context.getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Uses the same rounding with display density, but unlike sp2px it needs a non-null context.
     */
    private  static int dpTopx( int dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
