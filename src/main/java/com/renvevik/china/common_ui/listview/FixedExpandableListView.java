/*
 * Makes an ExpandableListView report the full height of its content instead of scrolling within a
 * limited height. This is meant for placing it inside a scrolling parent.
 */
package com.renvevik.china.common_ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class FixedExpandableListView extends ExpandableListView {

    public FixedExpandableListView(Context context) {
        super(context);
    }

    public FixedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以极大高度测量，使列表展开显示全部内容
        int expSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A measure spec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits; under AT_MOST the list measures its items up to that bound.
        super.onMeasure(widthMeasureSpec, expSpec);
    }
}
