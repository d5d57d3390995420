/*
 * A LinearLayout subclass that adds no behaviour; its single constructor passes everything to
 * LinearLayout.
 */
package com.renvevik.china.common_ui.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TopHeaderView extends LinearLayout {

    public TopHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
