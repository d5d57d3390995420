/*
 * Shows each template's text in a tappable cell and keeps one selected cell shaded white, with no
 * cell selected at first. A click stores the tapped position, refreshes the list and forwards the
 * click through a weakly held listener. Two independent helpers sit alongside. One reports whether
 * a text contains a given phone number or a second identifier. The other builds a coloured span
 * over every literal occurrence of a substring.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.TemplateDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageTemplateSingleAdapter extends BaseRecycleAdapter<TemplateDTO.InnerDTO> {

    private WeakReference<BaseRecycleItemClick> click;
    private int width;
    /**
     * -1 never equals a bound position, so no cell starts selected.
     */
    private int index = -1;

    public MessageTemplateSingleAdapter(List<TemplateDTO.InnerDTO> list, int layoutId, BaseRecycleItemClick click) {
        super(list, layoutId);
        this.click = new WeakReference<BaseRecycleItemClick>(click);
        width = DisplayUtils.getScreenWidthPixels(MyApplication.getContext());
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, final TemplateDTO.InnerDTO item, List<TemplateDTO.InnerDTO> mDatas, final int position) {
        TextView textView = holder.getView(R.id.single_text);
        // Setting an empty string explicitly stops a recycled view from still showing text from a
        // previous item.
        if(!TextUtils.isEmpty(item.templateContent)){
            textView.setText(item.templateContent);
        }else{
            textView.setText("");
        }
        textView.setTag(position);

        // The selected cell is white and all others are grey.
        if(index == position){
            textView.setBackgroundColor(textView.getResources().getColor(R.color.white));
        }else{
            textView.setBackgroundColor(textView.getResources().getColor(R.color.gray_small_circular));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                notifyDataSetChanged();
                index = (int) v.getTag();
                BaseRecycleItemClick baseRecycleItemClick = click.get();
                if(baseRecycleItemClick != null){
                    baseRecycleItemClick.onItemClick(v,position);
                }

            }
        });
    }

    /**
     * 是否包含电话或微信号
     */
    public boolean containPhoneAndWei(String content, String phone, String wei) {
        // Null or empty content never matches, whatever the other arguments are.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // If both search values are empty there is nothing to look for, so the result is false
        // rather than a trivial match.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(wei)) {
            return false;
        }
        // Each value is checked only when non-empty, because content.contains("") would always be
        // true. For example, content "call 123" with phone "123" and wei "" returns true.
        if (!TextUtils.isEmpty(phone) && content.contains(phone)) {
            return true;
        }
        if (!TextUtils.isEmpty(wei) && content.contains(wei)) {
            return true;
        }

        return false;
    }

    //字符串，包含的字符串，要改变的颜色
    public SpannableString highLight(String str, String cha, String color) {
        SpannableString sp = new SpannableString(str);
        // Pattern.quote makes cha match literally. For example, str "a.b.c" with cha "." colours
        // only positions [1,2) and [3,4), not every character.
        Pattern p = Pattern.compile(Pattern.quote(cha));
        Matcher m = p.matcher(str);
        while (m.find()) {
            // Each match gets its own span object, because setting the same span again on a
            // Spannable moves it rather than adding a second range. Color.parseColor throws
            // IllegalArgumentException if color cannot be parsed.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
            int start = m.start();
            int end = m.end();
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of a match does not
            // take on the colour.
            sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

}
