/*
 * EditText that draws ruled horizontal lines across its padded width under every text row, then
 * draws the text over them by calling super.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带横格线的多行输入框（像信纸一样每行下方一条线）。
 */
public class LineEditText extends AppCompatEditText {
    private final Paint linePaint = new Paint();

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Stroke width 1 is in pixels, not dp.
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Skips the lines when the line height is zero, since the division below would fail.
        if (lineHeight > 0) {
            // Rules empty space too: height 400 and line height 50 give 8 lines even with 3 rows
            // of text, while longer text gets one line per row.
            int lines = Math.max(getLineCount(), getHeight() / lineHeight);
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int top = getPaddingTop();
            for (int i = 1; i <= lines; i++) {
                float y = top + i * lineHeight;
                canvas.drawLine(left, y, right, y, linePaint);
            }
        }
        super.onDraw(canvas);
    }
}
