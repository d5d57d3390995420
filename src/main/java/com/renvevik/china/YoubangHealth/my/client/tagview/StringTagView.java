/*
 * Tag view for string items. setItem stores the item through the base class and shows it as the
 * text of the inherited TextView.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import android.content.Context;
import android.util.AttributeSet;

public class StringTagView extends BaseTagView<String> {
    public StringTagView(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor passes 0 as the default style attribute.
     */
    public StringTagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StringTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(String item) {
        super.setItem(item);
        textView.setText(item);
    }
}
