/*
 * Autocomplete text field whose cursor drawable can be chosen in XML through the
 * HWEditText_etColor attribute. Both attribute-taking constructors read that attribute once, after
 * the superclass is built. The one-argument constructor goes through them with null attributes.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.renvevik.china.YoubangHealth.R;

import java.lang.reflect.Field;

/**
 * 可通过xml属性自定义光标颜色的输入框
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CustomAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modifyCursorDrawable(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        modifyCursorDrawable(context, attrs);
    }

    private void modifyCursorDrawable(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HWEditText);
        // 获取用户在xml文件里面给我们配置的 光标的颜色
        int cursorDrawableRes = typedArray.getResourceId(R.styleable.HWEditText_etColor, 0);
        // 0 is the default passed to getResourceId, meaning no drawable was given, and in that
        // case the platform cursor is kept.
        if (cursorDrawableRes != 0) {
            try {
                // The resource id is written by reflection into TextView's private
                // mCursorDrawableRes field; if the field is missing or cannot be written, the
                // stack trace is printed and the default cursor stays.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                //设置自定义的光标
                field.set(this, cursorDrawableRes);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The catches do not rethrow, so the TypedArray is recycled on every path, including a
        // failed reflection.
        typedArray.recycle();
    }
}
