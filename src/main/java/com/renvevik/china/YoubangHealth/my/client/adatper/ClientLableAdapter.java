/*
 * Feeds a RecyclerView of client labels, each shown as a ShapeTextView whose fill colour comes
 * from the label's status and whose text is its content. refreshData swaps in a new list and
 * redraws everything, and getItemCount treats a null list as empty.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientLabelBean;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

public class ClientLableAdapter extends RecyclerView.Adapter<ClientLableAdapter.LabelItemHolder> {
    private Context mContext;
    private List<ClientLabelBean> mList;

    public ClientLableAdapter(Context mContext, List<ClientLabelBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the reference and notifies a full change, because no per-item difference is
     * computed.
     */
    public void refreshData( List<ClientLabelBean> mList){
        this.mList = mList;
        this.notifyDataSetChanged();
    }



    @NonNull
    @Override
    public LabelItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the root's layout params apply and the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.client_label_item,viewGroup,false);
        return new LabelItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelItemHolder holder, int position) {
        ClientLabelBean bean = mList.get(position);
        // label background colour depends on the status code
        if(bean.getStatus().equals("0")){
            // Status "0", "1" and "2" each map to one colour resource.
            holder.labelView.setSolidColor(mContext.getResources().getColor(R.color.color_ff39c99d));
        }else if(bean.getStatus().equals("1")){
            holder.labelView.setSolidColor(mContext.getResources().getColor(R.color.color_C61743));
        }else if(bean.getStatus().equals("2")){
            holder.labelView.setSolidColor(mContext.getResources().getColor(R.color.color_4C4794));
        }

        // Blank or null content falls back to an empty string, which clears text left by a
        // recycled holder.
        if (StringUtils.isNotBlank(bean.getContent())){
            holder.labelView.setText(bean.getContent());
        } else {
            holder.labelView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list, e.g. passed to the constructor or to refreshData, yields zero rows instead
        // of an exception.
        return mList==null? 0:mList.size();
    }

    class LabelItemHolder extends RecyclerView.ViewHolder{

        ShapeTextView  labelView;
        public LabelItemHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.labelView);
        }
    }
}
