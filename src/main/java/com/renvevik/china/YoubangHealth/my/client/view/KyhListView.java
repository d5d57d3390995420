/*
 * ListView that asks for its full content height when measured, so every row is laid out instead
 * of being scrolled.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class KyhListView extends ListView{
    public KyhListView(Context context) {
        super(context);
    }

    public KyhListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KyhListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 以AT_MOST模式和极大的高度测量，使ListView展开显示全部条目
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits store the mode; with AT_MOST, ListView then reports the summed height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
