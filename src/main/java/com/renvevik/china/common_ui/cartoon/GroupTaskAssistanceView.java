/*
 * Custom ViewGroup whose three constructors all funnel into the three-argument one with a default
 * style of 0. Its required onLayout override positions no children.
 */
package com.renvevik.china.common_ui.cartoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GroupTaskAssistanceView  extends ViewGroup {

    public GroupTaskAssistanceView(Context context) {
        this(context, null);
    }

    public GroupTaskAssistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupTaskAssistanceView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
