/*
 * Fills a ListView with the banks that can be bound, one row per BankCardBean. getView inflates a
 * row only when no recycled view is offered and caches its two child views in a ViewHolder kept in
 * the row's tag. Every later call reuses that holder and rebinds the name and logo for the new
 * position.
 */
package com.renvevik.china.YoubangHealth.my.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.money.bean.BankCardBean;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

/**
 * 支持绑定的银行列表：每行一个银行图标和银行名称。图标是相对地址，前面拼上图片地址。
 */
public class ActivityCanBankListAdapter extends BaseAdapter {

    private final Context context;
    private final List<BankCardBean> list;

    public ActivityCanBankListAdapter(Context context, List<BankCardBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // This throws on a null list. It is only safe for positions below getCount().
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and tagged with its holder. Recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_can_add_bank, parent, false);
            holder = new ViewHolder();
            holder.bankLogo = convertView.findViewById(R.id.bank_logo);
            holder.bankName = convertView.findViewById(R.id.bank_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankCardBean bean = list.get(position);
        holder.bankName.setText(bean.getBankName());
        // Only a non-empty second logo path is loaded. It is appended to the image base URL, so a
        // path of "a/b.png" loads HttpUrl.imgageUrls + "a/b.png".
        if (bean.getBankLogo2() != null && bean.getBankLogo2().length() > 0) {
            GlideImageLoaderUtil.displayNormal(holder.bankLogo, HttpUrl.imgageUrls + bean.getBankLogo2());
        } else {
            // Clearing the image stops a recycled row from still showing the previous bank's logo.
            holder.bankLogo.setImageDrawable(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView bankLogo;
        TextView bankName;
    }
}
