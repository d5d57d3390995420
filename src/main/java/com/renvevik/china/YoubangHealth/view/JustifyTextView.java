/*
 * Draws the text itself, line by line from the existing Layout, instead of letting TextView draw
 * it; the baseline starts at top padding plus text size and moves down one line height per line.
 * Paragraph-ending lines and lines under two characters are drawn unchanged; other lines are drawn
 * one character at a time with an equal gap after each so the line reaches the right padding edge.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的TextView：除段落最后一行外，每行把多余的宽度平均分到字与字之间。
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || text == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and drawable state are applied to the paint by hand because super.onDraw is not
        // called on this path.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float lineY = getPaddingTop() + getTextSize();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float x = getPaddingLeft();
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String shown = line.replace("\n", "");
            // Fewer than two characters would make the gap divisor zero.
            if (lastOfParagraph || shown.length() < 2) {
                canvas.drawText(shown, x, lineY, paint);
            } else {
                float lineWidth = StaticLayout.getDesiredWidth(shown, paint);
                // Example: viewWidth 300, lineWidth 270 and four characters give (300 - 270) / 3 =
                // 10 extra pixels after each of the first three.
                float gap = (viewWidth - lineWidth) / (shown.length() - 1);
                for (int c = 0; c < shown.length(); c++) {
                    String ch = String.valueOf(shown.charAt(c));
                    canvas.drawText(ch, x, lineY, paint);
                    x += StaticLayout.getDesiredWidth(ch, paint) + gap;
                }
            }
            lineY += getLineHeight();
        }
    }
}
