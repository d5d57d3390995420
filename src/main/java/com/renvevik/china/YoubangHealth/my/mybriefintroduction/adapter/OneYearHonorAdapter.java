/*
 * Binds a list of strings into rows that each show one TextView of text. The public constructor
 * fixes the honor layout. The protected constructor lets subclasses supply their own layout and
 * text view id while reusing the same binding. Each row caches its TextView as the view tag, so
 * recycled rows skip findViewById.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import java.util.List;

/**
 * 简介页的年度荣誉：每行一个荣誉名称。专业认证的两个适配器同样每项一个名称，只是布局不同，沿用此类。
 */
public class OneYearHonorAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    /**
     * The layout to inflate and the id of the TextView inside it. Both come from the constructor,
     * and that TextView must exist in the layout.
     */
    private final int mLayout;
    private final int mTextId;

    public OneYearHonorAdapter(Context context, List<String> list) {
        this(context, list, R.layout.item_one_year_honor, R.id.honor_name_txt);
    }

    protected OneYearHonorAdapter(Context context, List<String> list, int layout, int textId) {
        this.mContext = context;
        this.mList = list;
        this.mLayout = layout;
        this.mTextId = textId;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
            textView = convertView.findViewById(mTextId);
            // The tag holds the TextView directly instead of a holder object.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        String text = mList.get(position);
        // A null entry is shown as empty text, so a recycled row does not keep its old text.
        textView.setText(text == null ? "" : text);
        return convertView;
    }
}
