/*
 * Toggle switch view: a knob bitmap slides over a rounded red track, and the track is painted when
 * the switch reads on. Touch events update NowX and OnSlip and then call invalidate, and onDraw
 * turns that state into a knob position. A drag therefore follows the finger, and a release snaps
 * the knob to whichever half the finger was in. NowChoose holds the settled on/off value, and the
 * listener hears only changes made by touch; setCheck sets the state from code.
 */
package com.renvevik.china.YoubangHealth.my.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;

/**
 * FileName: SlipButton.java
 */
public class SlipButton extends View implements View.OnTouchListener {
    /**
     * One-shot flag set by setCheck: the next onDraw paints the on state and then clears it.
     */
    private boolean isChecked;
    private boolean NowChoose = false;
    private boolean OnSlip = false;
    /**
     * Finger x in view coordinates; while sliding it is taken as the knob's centre, and after
     * release it is set to the centre of the end the knob snapped to.
     */
    private float NowX;
    private OnChangedListener ChgLsn;
    private Bitmap slip_btn;
    private Paint paint_bg;
    /**
     * Guards the listener call; it becomes true only once SetOnChangedListener has run.
     */
    private boolean isChgLsnOn = false;
    /**
     * Scale factors applied to the knob image in scaleBitmap; 1 keeps its decoded size.
     */
    private float mScaleWidth = 1f;
    private float mScaleHeight = 1f;

    public interface OnChangedListener {
        public void OnChanged(boolean CheckState);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint_bg = new Paint();
        paint_bg.setColor(Color.parseColor("#d31244"));
        paint_bg.setStrokeJoin(Paint.Join.ROUND);
        paint_bg.setStrokeCap(Paint.Cap.ROUND);
        paint_bg.setStyle(Paint.Style.FILL);
        paint_bg.setAntiAlias(true);
        setOnTouchListener(this);
    }

    private void updateBitmap() {
        slip_btn = scaleBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The knob image is decoded and scaled again on every draw, so a setCircleScale call shows
        // on the next frame.
        updateBitmap();

        Paint paint = new Paint();
        float x = 0;
        if (OnSlip) {
            // The knob centre follows the finger but is clamped to the ends: with width 120 and
            // knob 60, NowX 100 gives x 60, NowX 20 gives x 0, and NowX 50 gives x 20.
            if (NowX >= this.getWidth() - slip_btn.getWidth() / 2.0F) {
                // 滑到按钮右边
                x = this.getWidth() - slip_btn.getWidth();
            } else if (NowX <= (slip_btn.getWidth() / 2.0F)) {
                // 滑到按钮左边
                x = 0;
            } else {
                x = NowX - slip_btn.getWidth() / 2.0F;
            }
            // During a drag the track turns red once the finger passes the middle, for example
            // past 60 in a 120-wide view.
            if (NowX > this.getWidth() / 2.0F) {
                canvas.drawRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), this.getHeight() / 2.0F,
                        this.getHeight() / 2.0F, paint_bg);
            }
        } else {
            if (NowChoose == false) {
                x = 0;
            } else {
                x = this.getWidth() - slip_btn.getWidth();
                canvas.drawRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), this.getHeight() / 2.0F,
                        this.getHeight() / 2.0F, paint_bg);
            }
        }
        // A pending setCheck(true) overrides the drag or rest position for one frame and paints
        // the on state; the flag is then cleared, and NowChoose keeps the state for later frames.
        if (isChecked) {
            canvas.drawRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), this.getHeight() / 2.0F,
                    this.getHeight() / 2.0F, paint_bg);
            x = this.getWidth() - slip_btn.getWidth();
            isChecked = false;
        }
        /**
         * 把滑块位置限制在控件范围内
         */
        float drawWidth = 0;

        // Keeps the knob's left edge between 0 and width minus knob width; the knob is then
        // centred vertically.
        if (x < 0) {
            drawWidth = 0;
        } else if (x > this.getWidth() - slip_btn.getWidth()) {
            drawWidth = this.getWidth() - slip_btn.getWidth();
        } else {
            drawWidth = x;
        }

        canvas.drawBitmap(slip_btn, drawWidth, ((float) this.getHeight() - slip_btn.getHeight()) / 2.0F, paint);
    }

    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch past the right or bottom edge is not consumed here, so no drag starts.
                if (event.getX() > this.getWidth() || event.getY() > this.getHeight()) {
                    return false;
                }
                OnSlip = true;
                NowX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                NowX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                OnSlip = false;
                boolean LastChoose = NowChoose;
                // Release decides the state by which half the finger is in, not by how far it
                // moved: in a 120-wide view, lifting at 61 turns the switch on.
                if (event.getX() > (this.getWidth() / 2.0F)) {
                    NowX = this.getWidth() - slip_btn.getWidth() / 2.0F;
                    NowChoose = true;
                } else {
                    NowX = (slip_btn.getWidth() / 2.0F);
                    NowChoose = false;
                }
                // The listener is told only when the state actually changed, so a tap on the side
                // already chosen fires nothing.
                if (isChgLsnOn && LastChoose != NowChoose) {
                    ChgLsn.OnChanged(NowChoose);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                OnSlip = false;
                boolean LastChoose1 = NowChoose;
                // A cancelled gesture has no release position, so the last tracked NowX decides;
                // unlike release, a value exactly at the midpoint counts as on.
                if (NowX >= (this.getWidth() / 2.0F)) {
                    NowX = this.getWidth() - slip_btn.getWidth() / 2.0F;
                    NowChoose = true;
                } else {
                    NowX = (slip_btn.getWidth() / 2.0F);
                    NowChoose = false;
                }
                if (isChgLsnOn && LastChoose1 != NowChoose) {
                    ChgLsn.OnChanged(NowChoose);
                }
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void SetOnChangedListener(OnChangedListener l) {
        isChgLsnOn = true;
        ChgLsn = l;
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setCheck(boolean isChecked) {
        this.isChecked = isChecked;
        NowChoose = isChecked;
        invalidate();
    }

    public void setCircleScale(float scaleWidth, float scaleHeight) {
        this.mScaleWidth = scaleWidth;
        this.mScaleHeight = scaleHeight;
        invalidate();
    }


    private Bitmap scaleBitmap() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bt = BitmapFactory.decodeResource(getResources(), R.drawable.split_1, opt);
        Matrix m = new Matrix();
        m.postScale(mScaleWidth, mScaleHeight);         //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(), bt.getHeight(), m, true);
        if (resizeBmp != bt) {
            bt.recycle();
        }
        return resizeBmp;
    }
}
