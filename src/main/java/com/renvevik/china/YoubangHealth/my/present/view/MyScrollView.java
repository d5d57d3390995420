/*
 * Only one listener is held: setOnScrollListener replaces it, and passing null stops the
 * callbacks.
 */
package com.renvevik.china.YoubangHealth.my.present.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能回报滚动位置的 ScrollView：每次竖直滚动后把新的 scrollY 交给 OnScrollListener。
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so ScrollView's own scroll handling finishes before the
        // listener hears of it. Only the new top offset t is passed on, not the horizontal or old
        // values, and programmatic scrolls such as scrollTo also arrive here.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY 当前竖直滚动距离（像素）
         */
        void onScroll(int scrollY);
    }
}
