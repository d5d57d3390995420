/*
 * Horizontal refresh strip built entirely in code: an indeterminate spinner followed by a pink
 * text label. startAnim shows the spinner with the updating text, stopAnim only hides the spinner,
 * and setRefreshDataCount only replaces the text, so ending a refresh needs both of the last two
 * calls.
 */
package com.renvevik.china.common_ui.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表顶部的刷新提示：加载时显示转圈和"正在为您更新"，完成后显示"为您更新了 N 条 xx"
 */
public class HeadLoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public HeadLoadingView(Context context) {
        this(context, null);
    }

    public HeadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same 8 dp is used for the padding and for the gap between the spinner and the text.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFDEEF2);
        // The spinner is shown at 16 dp square.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.rightMargin = padding;
        addView(progressBar, barParams);
        textView = new TextView(context);
        textView.setTextColor(0xFFD31145);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with the spinner hidden and no text.
        stopAnim();
    }

    public void startAnim() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在为您更新");
    }

    public void stopAnim() {
        // The text is left as it was, so "正在为您更新" stays until setRefreshDataCount replaces it.
        progressBar.setVisibility(GONE);
    }

    /**
     * @param count 新内容的条数
     * @param name  内容的名称，如"资讯"
     */
    public void setRefreshDataCount(int count, String name) {
        // For count 5 and name "资讯" the text becomes "为您更新了5条资讯"; zero or negative counts are
        // shown as they are.
        textView.setText("为您更新了" + count + "条" + name);
    }
}
