package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DateUtils;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each row shows one sender: avatar, level, unread count, last message time and text, plus a
 * swipe-out delete action.
 */
public class InteractiveMessageListAdapter extends BaseRecycleAdapter<MsgSenderDTO> {

    /**
     * Held weakly, so clicks are silently dropped once the caller's listener is gone.
     */
    private WeakReference<BaseRecycleItemClick> listener;
    private boolean open;
    /**
     *  0 self
     * 1 groups
     */
    private int messageType=0;

    /**
     * messageType is 0 unless setMessageType is called before binding.
     */
    public InteractiveMessageListAdapter(List<MsgSenderDTO> list, int mLayoutId, BaseRecycleItemClick listener) {
        super(list, mLayoutId);
        this.listener = new WeakReference<>(listener);
    }

    public void setMessageType(int messageType){
        this.messageType = messageType;
    }
    @Override
    protected void convert(BaseRecycleViewHolder holder, MsgSenderDTO msg, List<MsgSenderDTO> dates, final int position) {

        // Any failure while binding, such as a time string that is too short for substring, is
        // caught. The row is left partly bound rather than crashing the list.
        try {
            //滑动菜单
            SwipeLayout swipeLayout = holder.getView(R.id.swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            // The margin is set in raw pixels, not dp.
            layoutParams.bottomMargin=20;
            swipeLayout.setLayoutParams(layoutParams);
            //用户头像
            View iconView = holder.getView(R.id.clientHeadImg);
            if ( iconView != null){
                iconView.setBackground(iconView.getContext().getResources().getDrawable(R.drawable.icon_client_default_headimg));
            }
            MsgSenderDTO  msgSenderDTO=dates.get(position);
            //用户等级
            holder.setText(R.id.level_text, "V" + msgSenderDTO.userLevel);//用户等级
            //未读消息条数
            if(!"0".equals(""+msgSenderDTO.counts)) {
                // The count is compared as a string, so an unread count of 0 hides the badge.
                holder.setVisibility(R.id.msg_count_txt, View.VISIBLE);
                holder.setText(R.id.msg_count_txt, ""+msgSenderDTO.counts);
            }else{
                holder.setVisibility(R.id.msg_count_txt, View.GONE);
            }

            //群发消息：隐藏条数和等级，显示群头像
            if(messageType==1){
                // For group messages this runs after the count and level are set and overrides
                // them: both are hidden and the group avatar is used.
                holder.setVisibility(R.id.msg_count_txt, View.GONE);
                holder.setVisibility(R.id.level_text, View.GONE);//用户等级
                holder.setImageByUrl(R.id.clientHeadImg,R.drawable.group_head);
            }
            //用户发送最后一条消息时间
            String lastTime=msgSenderDTO.lastTime;
            if(!TextUtils.isEmpty(lastTime)){
                holder.setVisibility(R.id.msg_time_txt, View.VISIBLE);
                // The reformatted value "yyyy.MM.dd HH:mm" has its date in the first 10
                // characters, and those are used for the today and yesterday checks.
                String formattedLastTime=DateUtils.dateFormat(lastTime, "yyyy.MM.dd HH:mm");
                if(DateUtils.compareOneAndToday(formattedLastTime.substring(0, 10))){//当天时间
                    // For today, characters 11 to 15 of the raw lastTime are shown, which is HH:mm
                    // when the raw value has a 10-character date and one separator before the
                    // time.
                    holder.setText(R.id.msg_time_txt,lastTime.substring(11, 16));
                }else{//不是当天时间
                    if(DateUtils.compareOneAndYesterday(formattedLastTime)){//过滤日期为昨天显示“昨天”
                        holder.setText(R.id.msg_time_txt, "昨天");
                    }else{
                        // Older dates show only the "yyyy.MM.dd" part.
                        holder.setText(R.id.msg_time_txt,formattedLastTime.substring(0, 10));
                    }
                }
            }else{
                holder.setVisibility(R.id.msg_time_txt,View.GONE);
            }

            holder.setText(R.id.clientNameText, msgSenderDTO.senderName);//用户昵称
            if(TextUtils.isEmpty( msgSenderDTO.lastText)) {
                holder.setText(R.id.message_content_txt, "[暂无群发消息]");//用户发送消息正文
            }else {
                holder.setText(R.id.message_content_txt, msgSenderDTO.lastText);//用户发送消息正文
            }

            // Both the content and the delete button call the same onItemClick. The receiver
            // distinguishes them by the clicked view's id.
            holder.getView(R.id.content_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (listener != null && listener.get() != null) {
                        BaseRecycleItemClick listener1 = listener.get();
                        listener1.onItemClick(v, position);
                    }
                }
            });

            holder.getView(R.id.delete_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (listener != null && listener.get() != null) {
                        BaseRecycleItemClick listener1 = listener.get();
                        listener1.onItemClick(v, position);
                    }
                }
            });

            ((SwipeLayout) holder.getView(R.id.swipe)).addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                }
            });

        }catch (Exception e){

            // The exception is only printed, so a row that fails to bind stays visible with
            // whatever was set before the failure.
            e.printStackTrace();
        }

    }


}
