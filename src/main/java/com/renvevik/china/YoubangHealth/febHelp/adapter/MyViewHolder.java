/*
 * Looks up the views of one item_fedhelp_list row once, when the row is inflated, and keeps them
 * in public fields. FedHelpAdapter then writes to these fields directly on every bind: the
 * question text, image grid, category, times, reply block and evaluate button.
 */
package com.renvevik.china.YoubangHealth.febHelp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_des;
    public RecyclerView recycler_view;
    public ImageView img4;
    public ImageView img5;
    public ImageView img6;
    public TextView tv_felei;
    public TextView tv_evaluate;
    public TextView tv_time;
    public TextView tv_tafudes;
    public TextView tv_tafutime;
    /**
     * Contains the reply section, which FedHelpAdapter hides when an entry has no reply.
     */
    public LinearLayout ll_huida;

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_des = itemView.findViewById(R.id.tv_des);
        recycler_view = itemView.findViewById(R.id.recycler_view);
        img4 = itemView.findViewById(R.id.img4);
        img5 = itemView.findViewById(R.id.img5);
        img6 = itemView.findViewById(R.id.img6);
        tv_felei = itemView.findViewById(R.id.tv_felei);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_tafudes = itemView.findViewById(R.id.tv_tafudes);
        tv_tafutime = itemView.findViewById(R.id.tv_tafutime);
        ll_huida = itemView.findViewById(R.id.ll_huida);
        tv_evaluate = itemView.findViewById(R.id.tv_evaluate);
    }
}
