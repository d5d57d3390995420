/*
 * Binds each platform key in the list to an icon and title in the share grid and forwards taps to
 * a click handler held weakly. ShareDialog passes itself as that handler, so the tapped position
 * comes back to its onItemClick.
 */
package com.renvevik.china.common_ui.share;

import android.view.View;

import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common_ui.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 分享平台列表适配器
 */
public class ShareDialogAdapter extends BaseRecycleAdapter<String>{

    /**
     * Weak, so the adapter does not keep the dialog reachable; taps do nothing once the handler is
     * collected.
     */
    private WeakReference<BaseRecycleItemClick> click;
    /**
     * Set by ShareDialog from config.shareType; 0 until then.
     */
    private int shareType = 0;

    public ShareDialogAdapter(List<String> datas, int layoutId, BaseRecycleItemClick itemClick) {
        super(datas, layoutId);
        this.click = new WeakReference<>(itemClick);
    }

    public void setShareType(int type) {
        shareType = type;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, String s, List<String> datas, final int position) {
        final String wechatTimeLine = "wechatTimeLine";
        final String sms = "sms";
        final String sina = "sina";
        final String paste = "paste";
        // Every row first gets the chat icon and title, and the switch below overrides them for
        // sina, sms, paste and wechatTimeLine, so any other key, such as "wechatSession", shows as
        // the chat entry.
        if (shareType == 1 && ("wechatSession".equals(s) || "wechat".equals(s))){
                holder.setCircleImageByRes(R.id.share_pic, R.drawable.wechat);
                holder.setText(R.id.share_title, "微信");
        }else{
            holder.setCircleImageByRes(R.id.share_pic, R.drawable.wechat);
            holder.setText(R.id.share_title, "微信");
        }

        switch (s) {
            case sina:
                holder.setCircleImageByRes(R.id.share_pic, R.drawable.wb);
                holder.setText(R.id.share_title, "新浪微博");
                break;
            case sms:
                holder.setCircleImageByRes(R.id.share_pic, R.drawable.message);
                holder.setText(R.id.share_title, "短信");
                break;
            case paste:
                holder.setCircleImageByRes(R.id.share_pic, R.drawable.copy);
                holder.setText(R.id.share_title, "复制链接");
                break;
            case wechatTimeLine:
                holder.setCircleImageByRes(R.id.share_pic, R.drawable.pyq);
                holder.setText(R.id.share_title, "微信朋友圈");
                break;
        }

        // The position is captured at bind time and passed back unchanged with the tapped view.
        holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (click.get() != null){
                click.get().onItemClick(v ,position);
            }
            }
        });
    }



}
