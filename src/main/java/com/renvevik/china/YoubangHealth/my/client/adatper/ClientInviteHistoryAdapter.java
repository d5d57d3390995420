/*
 * Feeds a ListView of invite-quota rows built from two lists: the second constructor list is shown
 * first, each row with the expiring badge, followed by the first list. getCount, getItem and
 * getView all split a position the same way, so a position below the size of that second list
 * indexes it directly and any later position is shifted down by its size. getView fills recycled
 * rows through a ViewHolder and styles each row as active or greyed out from the bean's expired
 * and used flags. Taps are forwarded to an optional OnItemClickListener, which can be set at any
 * time because the click handlers read the field only when tapped.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientInviteHistoryBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.List;

public class ClientInviteHistoryAdapter extends BaseAdapter {

    /**
     * Shown after the other list, so its index is the position minus the other list's size.
     */
    private List<ClientInviteHistoryBean.AgentInviteClientBean> inviteBeanList;
    /**
     * Shown first, at positions 0 up to its size minus one; the constructor keeps both list
     * references, so later changes to them show up only after notifyDataSetChanged.
     */
    private List<ClientInviteHistoryBean.AgentInviteClientBean> inviteExpiredBeanList;
    private Context mContext;

    public ClientInviteHistoryAdapter(Context mContext, List<ClientInviteHistoryBean.AgentInviteClientBean> opinionVOList, List<ClientInviteHistoryBean.AgentInviteClientBean> inviteExpiredBeanList) {
        this.inviteBeanList = opinionVOList;
        this.mContext = mContext;
        this.inviteExpiredBeanList = inviteExpiredBeanList;
    }

    @Override
    public int getCount() {
        // Both lists must be non-null, since both sizes are read directly; the total covers every
        // row of both.
        return inviteBeanList.size()+inviteExpiredBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with 2 entries in the first-shown list, position 1 returns its second entry and
        // position 3 returns index 1 of the other list.
        if(position<inviteExpiredBeanList.size()){
            return inviteExpiredBeanList.get(position);
        }
        return inviteBeanList.get(position-inviteExpiredBeanList.size());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than identifying a bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per new row; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_client_invite_item, null, false);
            holder.quarterly_name = convertView.findViewById(R.id.quarterly_name);
            holder.end_date = convertView.findViewById(R.id.end_date);
            holder.get_places = convertView.findViewById(R.id.get_places);
            holder.get_places_text = convertView.findViewById(R.id.get_places_text);
            holder.success_invite = convertView.findViewById(R.id.success_invite);
            holder.success_invite_text = convertView.findViewById(R.id.success_invite_text);
            holder.not_used_count = convertView.findViewById(R.id.not_used_count);
            holder.not_used_count_text = convertView.findViewById(R.id.not_used_count_text);
            holder.client_button = convertView.findViewById(R.id.client_button);
            holder.expiring = convertView.findViewById(R.id.expiring);
            holder.invite_gray= convertView.findViewById(R.id.invite_gray);
            holder.client_ll = convertView.findViewById(R.id.client_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientInviteHistoryBean.AgentInviteClientBean bean;
        // Same split as getItem; the badge visibility is set in both branches because a recycled
        // row may still carry the state of a row from the other list.
        if(position<inviteExpiredBeanList.size()){
            bean = inviteExpiredBeanList.get(position);
            holder.expiring.setVisibility(View.VISIBLE);
        }else{
            bean = inviteBeanList.get(position-inviteExpiredBeanList.size());
            holder.expiring.setVisibility(View.GONE);
        }

        holder.quarterly_name.setText(bean.getCompetitionName());

        // Only a quota that is neither expired nor used counts as active: black numbers, red
        // captions, the normal button background and no grey overlay.
        if(bean.getExpired() == 0 && bean.getUsed() ==0){
            holder.get_places.setText(bean.getInviteNum()+"");
            holder.get_places.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.get_places_text.setTextColor(mContext.getResources().getColor(R.color.red));

            holder.success_invite.setText(bean.getRegistNum() +"");
            holder.success_invite.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.success_invite_text.setTextColor(mContext.getResources().getColor(R.color.red));

            // Remaining places are invites minus registrations, e.g. 5 invited and 3 registered
            // shows 2.
            holder.not_used_count.setText((bean.getInviteNum()-bean.getRegistNum())+"");
            holder.not_used_count.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.not_used_count_text.setTextColor(mContext.getResources().getColor(R.color.red));

            holder.client_button.setText("去邀请");
            holder.client_button.setBackgroundResource(R.drawable.bg_btn);
            holder.client_button.setClickable(true);

            holder.invite_gray.setVisibility(View.GONE);
        }else{
            // The grey overlay marks an inactive row; used is checked before expired, so a quota
            // flagged as both shows the used-up text.
            holder.invite_gray.setVisibility(View.VISIBLE);
            if(bean.getUsed() == 1){
                holder.client_button.setText("名额已用完");
            }else if(bean.getExpired()==1){
                holder.client_button.setText("名额已过期");
            }
            holder.client_button.setBackgroundResource(R.drawable.bg_btn_gray);

            holder.get_places.setText(bean.getInviteNum()+"");
            holder.get_places.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.get_places_text.setTextColor(mContext.getResources().getColor(R.color.gray));

            holder.success_invite.setText(bean.getRegistNum() +"");
            holder.success_invite.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.success_invite_text.setTextColor(mContext.getResources().getColor(R.color.gray));

            holder.not_used_count.setText((bean.getInviteNum()-bean.getRegistNum())+"");
            holder.not_used_count.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.not_used_count_text.setTextColor(mContext.getResources().getColor(R.color.gray));

            holder.client_button.setClickable(false);

        }

        // Expects a ten-character yyyy-MM-dd string: the substrings take year, month and day and
        // skip the separators at indices 4 and 7. A null value or any other length shows only the
        // caption without a date.
        if(bean.getEndDt()!= null && bean.getEndDt().length()==10){
            holder.end_date.setText("名额有效期截止至"+bean.getEndDt().substring(0,4)+"年"+ bean.getEndDt().substring(5,7)+"月"+bean.getEndDt().substring(8,10)+"日");
        }else{
            holder.end_date.setText("名额有效期截止至");
        }

        // A new listener is attached on every bind so it captures this row's bean and position
        // rather than those of the row the view last showed.
        holder.client_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The button reaches the listener only for quotas that are neither expired nor
                // used, and passes itself as the view.
                if(listener != null && !(bean.getExpired() == 1 || bean.getUsed() == 1)){
                    listener.onItemClick(v,position,bean);
                }
            }
        });

        holder.client_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if(listener != null){
                    // A tap on the row body passes a null view, which lets the listener tell it
                    // apart from a button tap; it fires whatever the quota state.
                    listener.onItemClick(null,position,bean);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView quarterly_name;
        private TextView end_date;
        private TextView get_places;
        private TextView get_places_text;
        private TextView success_invite;
        private TextView success_invite_text;
        private TextView not_used_count;
        private TextView not_used_count_text;
        private TextView client_button;
        private ImageView expiring;
        private View invite_gray;
        private LinearLayout client_ll;
    }

    /**
     * Optional; while null, clicks are still tracked but not forwarded.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * view is the button for button taps and null for row taps; bean is the tapped row's quota
         * entry.
         */
        void onItemClick(View view, int position, ClientInviteHistoryBean.AgentInviteClientBean bean);
    }

}
