/*
 * Builds a styled copy of a string in which every occurrence of a keyword gets colour, style and
 * optional size spans, ready for a TextView; the default colour is the only shared state.
 */
package com.renvevik.china.YoubangHealth.active.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 文字中关键字高亮。
 */
public class TextViewUtils {

    /**
     * 默认高亮色（主题红）
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#D31145");

    /**
     * 把 text 中每一处 key 标成高亮：加粗，颜色为 color（0 为主题红），
     * textSize 大于 0 时字号为 textSize 像素；style 为 Typeface 样式（0 为加粗）。
     * key 为空或不在 text 中时原样返回。
     */
    public static CharSequence highlight(Context context, String text, String key, int textSize, int color, int style) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // The empty-key guard is needed: indexOf with an empty key matches at every position and
        // end would equal start, so the loop below would never finish.
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            int end = start + key.length();
            spannable.setSpan(new ForegroundColorSpan(color == 0 ? HIGHLIGHT_COLOR : color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(style == 0 ? Typeface.BOLD : style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textSize > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Searching again from end skips overlapping matches, e.g. text "aaa" with key "aa"
            // highlights only positions 0 to 2, not 1 to 3.
            start = text.indexOf(key, end);
        }
        return spannable;
    }
}
