/*
 * Recomputes the view's height from an estimated line count. onMeasure keeps the platform's
 * measured width, and getMaxLineHeight counts the wrapped lines from the text width, adds the
 * explicit line breaks and multiplies by the font's line height. ToDBC turns full-width characters
 * into half-width ones before measuring, and the displayed text is left unchanged. The parent must
 * be a LinearLayout, because its padding is read through a cast.
 */
package com.renvevik.china.common_ui.textView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FixedTextView extends AppCompatTextView {

    /**
     * Used in getMaxLineHeight to read the screen width.
     */
    private Context context = null;

    public FixedTextView(Context context) {
        super(context);
        this.context = context;
    }

    public FixedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FixedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The height is replaced only once a text layout exists; before that, the platform's
        // measured height stands.
        if (getLayout() != null) {
            int height = (int) Math.ceil(getMaxLineHeight(ToDBC(getText().toString()), heightMode)) + getCompoundPaddingTop() + getCompoundPaddingBottom();

            setMeasuredDimension(getMeasuredWidth(), height);

        }
    }

    private float getMaxLineHeight(String text, int heightMode) {
        float textViewWidth = getMeasuredWidth();
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        int parentViewLeftPadding = ((LinearLayout) getParent()).getPaddingLeft();
        int parentViewRightPadding = ((LinearLayout) getParent()).getPaddingRight();

        // Explicit line breaks add extra lines on top of the wrapped ones
        int jumpLines = 0;
        if (text.contains("\n")) {
            // split drops trailing empty strings, so "a\nb" counts one break but "a\n" counts
            // none.
            jumpLines = text.split("\n").length - 1;
        }

        int wrapContentWidthLines;

        // With no height constraint, the available width is taken as the screen width minus this
        // view's and the parent's horizontal padding, not the view's measured width.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            wrapContentWidthLines = (int) Math.ceil(getPaint().measureText(text) / (screenWidth - getPaddingLeft() - parentViewLeftPadding - parentViewRightPadding - getPaddingRight()));
        } else {
            // For example, text 500px wide in a 200px content width gives ceil(2.5) = 3 lines, and
            // one line break makes the result 4 line heights.
            wrapContentWidthLines = (int) Math.ceil(getPaint().measureText(text) / (textViewWidth - getPaddingLeft() - getPaddingRight()));
        }

        float lineHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;

        return lineHeight * (wrapContentWidthLines + jumpLines);
    }


    public static String ToDBC(String input) {
        char[] c = input.toCharArray();

        for (int index = 0; index < c.length; index++) {
            if (c[index] == 12288) // 英文空格为32,全角为12288
            {
                c[index] = (char) 32;
                continue;
            }

            // The full-width forms 65281 to 65374 map to ASCII 33 to 126 by subtracting 65248, so
            // 65281 becomes 33.
            if (c[index] > 65280 && c[index] < 65375) {
                c[index] = (char) (c[index] - 65248);
            }
        }

        return new String(c);
    }

}
