/*
 * Makes a list take the full height of its rows so an enclosing scroll container scrolls it.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部条目的高度展开，不自己滚动。
 */
public class MyListViewv extends ListView {

    public MyListViewv(Context context) {
        super(context);
    }

    public MyListViewv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListViewv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound makes ListView sum every row's height; shifting by 2 keeps the
        // size inside the bits a MeasureSpec reserves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
