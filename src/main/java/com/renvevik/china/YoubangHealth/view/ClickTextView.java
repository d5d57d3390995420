/*
 * ClickableSpan that draws its text in a colour given as a string, with no underline, and forwards
 * taps to an optional listener.
 */
package com.renvevik.china.YoubangHealth.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中可点击的一段：按给定颜色显示（无下划线），点击交给监听。
 */
public class ClickTextView extends ClickableSpan {
    private final String color;
    private final View.OnClickListener listener;

    public ClickTextView(String color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is only styled.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour string is parsed on every draw; a string Color.parseColor cannot read throws
        // IllegalArgumentException here.
        ds.setColor(Color.parseColor(color));
        ds.setUnderlineText(false);
    }
}
