/*
 * Draws the view's text itself rather than through normal TextView drawing. init reads the
 * gradient flag, colours and orientation from XML attributes. Each onDraw calls
 * drawGradientTextColor, which puts either a LinearGradient shader or a plain colour on the view's
 * own paint and draws one line of text, centred vertically and shortened to the measured width.
 * Any exception in that path falls back to standard TextView drawing. setEnableGradient and
 * setDefaultTextColor change state and request a redraw.
 */
package com.renvevik.china.common_ui.textView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import anet.channel.util.StringUtils;

import com.renvevik.china.common_ui.R;

public class GradientColorTextView extends AppCompatTextView {

    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private Rect mTextBound = new Rect();
    private Paint mPaint;
    private LinearGradient mLinearGradient;

    /**
     * Start and center share one default, so a three-colour gradient without attributes looks the
     * same as the two-colour one.
     */
    private int defaultStartColor = Color.parseColor("#FDF4A6");
    private int defaultCenterColor = Color.parseColor("#FDF4A6");
    private int defaultEndColor = Color.parseColor("#D3AE76");
    private int startColor = 0;
    private int centerColor = 0;
    private int endColor = 0;
    /**
     * Holds one of the four constants below; any other value is drawn as LEFT_RIGHT.
     */
    private int orientation = 0;
    private static final int LEFT_RIGHT = 0;
    private static final int TOP_BOTTOM = 1;
    private static final int LEFT_CENTER_RIGHT = 2;
    private static final int TOP_CENTER_BOTTOM = 3;
    private boolean enableGradient = false;

    /**
     * Used in place of the XML text colour whenever the gradient is off, so the text stays white
     * until setDefaultTextColor is called.
     */
    private int textColor = Color.parseColor("#ffffff");

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        enableGradient = typedArray.getBoolean(R.styleable.GradientColorTextView_enableGradient,false);
        startColor = typedArray.getColor(R.styleable.GradientColorTextView_startColor,defaultStartColor);
        centerColor = typedArray.getColor(R.styleable.GradientColorTextView_centerColor,defaultCenterColor);
        endColor = typedArray.getColor(R.styleable.GradientColorTextView_endColor,defaultEndColor);
        orientation = typedArray.getInt(R.styleable.GradientColorTextView_orientations, LEFT_RIGHT);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            drawGradientTextColor(canvas);
        }catch (Exception e){
            super.onDraw(canvas);
        }
    }

    public void setEnableGradient(boolean enableGradient){
        this.enableGradient = enableGradient;
        this.invalidate();
    }

    public void setDefaultTextColor(int color){
        this.textColor = color;
        this.invalidate();
    }

    private void drawGradientTextColor(Canvas canvas) {

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        // This is the TextView's own paint, so the shader or colour set here stays on it between
        // draws; the else branch clears the shader so an earlier gradient does not linger.
        mPaint = getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);

        if (enableGradient) {
            switch (orientation){
                case TOP_BOTTOM:
                    // The gradient coordinates span the measured view size, not the text bounds,
                    // so the colours stretch across the whole view.
                    mLinearGradient = new LinearGradient(0, 0, 0, mViewHeight, startColor,endColor, Shader.TileMode.CLAMP);
                    break;
                case LEFT_CENTER_RIGHT:
                    mLinearGradient = new LinearGradient(0,0,mViewWidth,0,new int[]{startColor,centerColor,endColor},new float[]{0,0.5f,1}, Shader.TileMode.CLAMP);
                    break;
                case TOP_CENTER_BOTTOM:
                    mLinearGradient = new LinearGradient(0,0,0,mViewHeight,new int[]{startColor,centerColor,endColor},new float[]{0,0.5f,1}, Shader.TileMode.CLAMP);
                    break;
                case LEFT_RIGHT:
                default:
                    mLinearGradient = new LinearGradient(0,0,mViewWidth,0,startColor,endColor, Shader.TileMode.CLAMP);
                    break;
            }
            mPaint.setShader(mLinearGradient);
        } else {
            mPaint.setColor(textColor);
            mPaint.setShader(null);
        }


        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float mTextWidth = mPaint.measureText(mTipText);

        // Shifts the text so its leftmost glyph pixel sits at x = 0 instead of at the pen origin.
        float mX = -mTextBound.left;
        // Centres the font's ascent-to-descent box vertically: height 100, ascent -30 and descent
        // 10 give a 40px box, its top at 30 and the baseline at 60.
        float mStartDrawY = (getHeight() - (fontMetrics.descent - fontMetrics.ascent)) / 2;
        float mY = mStartDrawY - fontMetrics.ascent;

        mPaint.setTextAlign(Paint.Align.LEFT);
        // Only one line is drawn, so text wider than the view is shortened first, preferring the
        // platform's end ellipsis.
        if(mViewWidth<mTextWidth){
            String mResultTitle = TextUtils.ellipsize(getText().toString(), new TextPaint(mPaint), mViewWidth, TextUtils.TruncateAt.END).toString();
            if (StringUtils.isNotBlank(mResultTitle)) {
                mTipText = mResultTitle;
            } else {
                // Fallback estimate from the average character width: width 100 and text width 300
                // over 10 characters give 30 per character, so 3 fit and the result is the first 2
                // characters plus "...". If 0 or 1 fit, the text is cut without an ellipsis.
                int mmLength = (int) (mViewWidth / (mTextWidth / mTipText.length()));
                if (mmLength > 1) {
                    mTipText = mTipText.substring(0, mmLength - 1) + "...";
                } else {
                    mTipText = mTipText.substring(0, mmLength);

                }
            }
        }

        // On this path only the text is drawn; compound drawables, gravity and padding are not
        // applied.
        canvas.drawText(mTipText, mX, mY, mPaint);

    }


}
