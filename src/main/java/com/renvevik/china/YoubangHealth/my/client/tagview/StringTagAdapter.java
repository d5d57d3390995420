/*
 * Tag adapter for plain string items. It builds StringTagView tags with fixed padding and text
 * style, and gives each one the adapter's selection drawables and text colors. Items are matched
 * with TextUtils.equals, and null or empty strings count as null items.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.renvevik.china.common.utils.DisplayUtils;

import java.util.List;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> items) {
        this(context, items, null);
    }

    public StringTagAdapter(Context context, List<String> items, List<String> defaultSelectedItems) {
        super(context, items, defaultSelectedItems);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView tagView, String item) {
        // The comparison handles null, so two null values count as the same item.
        return TextUtils.equals(tagView.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        return TextUtils.isEmpty(item);
    }

    @Override
    protected StringTagView addTag(String item) {
        StringTagView newTagView = new StringTagView(getContext());
        // Padding is 13dp on the left and right and 8dp on the top and bottom, converted to pixels
        // for the current display.
        newTagView.setPadding(DisplayUtils.dipToPx(getContext(), 13),
                DisplayUtils.dipToPx(getContext(), 8), DisplayUtils.dipToPx(getContext(), 13), DisplayUtils.dipToPx(getContext(), 8));
        TextView textView = newTagView.getTextView();

        //tagview text and style
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);

        //set drawables and colors
        newTagView.setItemDefaultDrawable(itemDefaultDrawable);  //default background item
        // Each new tag takes the inherited drawable and color fields as they stand when the tag is
        // created.
        newTagView.setItemSelectDrawable(itemSelectDrawable);
        newTagView.setItemDefaultTextColor(itemDefaultTextColor);
        newTagView.setItemSelectTextColor(itemSelectTextColor);

        //set text of tagview
        newTagView.setItem(item);
        return newTagView;
    }
}
