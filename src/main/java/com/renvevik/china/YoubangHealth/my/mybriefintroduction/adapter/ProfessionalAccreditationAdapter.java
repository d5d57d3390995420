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
 * 简介页的专业认证：每行一个认证名称。
 */
public class ProfessionalAccreditationAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;

    public ProfessionalAccreditationAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_professional_accreditation, parent, false);
            textView = convertView.findViewById(R.id.accreditation_name_txt);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        String text = mList.get(position);
        textView.setText(text == null ? "" : text);
        return convertView;
    }
}
