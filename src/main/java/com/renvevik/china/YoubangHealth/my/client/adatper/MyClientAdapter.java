/*
 * Binds customer records to rows of a ListView, reusing rows through a ViewHolder kept in each
 * view's tag. getView turns the record's string flags, mostly "1" or "0", into icon and section
 * visibility. It also masks the phone, rewrites date separators, fills the vitality rating and
 * maps level ids to labels. Clicks open the customer detail screen, the phone dialer, a level
 * dialog that needs an Activity context, or a caller-supplied popup for setting the clock-in.
 * getPositionForSection gives the first row for an index letter.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.dialog.ClientDialog;
import com.renvevik.china.YoubangHealth.my.client.act.CustomerInfoActivity;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.bean.MyClientBean.CustomerListBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyClientAdapter extends BaseAdapter {
    /**
     * Kept by reference, so getCount reflects the caller's list; changes appear after
     * notifyDataSetChanged.
     */
    private List<CustomerListBean> agentListBeanList;
    private Context mContext;
    private ShowPopupWindowClick showPopupWindowClick;

    public MyClientAdapter(Context context, List<CustomerListBean> agentListBeans) {
        this.agentListBeanList = agentListBeans;
        mContext = context;
    }


    /**
     * Scans rows in order and returns the first whose sort letter, upper-cased, equals the section
     * as a char code, so section 'B' (66) matches "b..."; returns -1 when none match.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = agentListBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return agentListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return agentListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just row positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         ViewHolder holder;
        // Views are inflated and looked up only when no recycled view is passed; the holder rides
        // in the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_client_item,null,false);
            holder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
            holder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
            holder.level_text = convertView.findViewById(R.id.level_text);
            holder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
            holder.ratingBar = convertView.findViewById(R.id.ratingBar);
            holder.client_icon = convertView.findViewById(R.id.client_icon);
            holder.client_source = convertView.findViewById(R.id.client_source);
            holder.client_policy = convertView.findViewById(R.id.client_policy);
            holder.client_date = convertView.findViewById(R.id.client_date);
            holder.client_phone = convertView.findViewById(R.id.client_phone);
            holder.client_message = convertView.findViewById(R.id.client_message);
            holder.growth_liner = convertView.findViewById(R.id.growth_liner);
            holder.client_date_lay = convertView.findViewById(R.id.client_date_lay);
            holder.client_policy_lay = convertView.findViewById(R.id.client_policy_lay);
            holder.client_rl = convertView.findViewById(R.id.client_rl);
            holder.client_brithday_icon = convertView.findViewById(R.id.client_brithday_icon);
            holder.client_weixin_icon = convertView.findViewById(R.id.client_weixin_icon);
            holder.client_shisuan_icon = convertView.findViewById(R.id.client_shisuan_icon);
            holder.client_daydayup_icon = convertView.findViewById(R.id.client_daydayup_icon);
            holder.client_bind_icon_lay = convertView.findViewById(R.id.client_bind_icon_lay);
            holder.birthday_lay = convertView.findViewById(R.id.birthday_lay);
            holder.shisuan_lay = convertView.findViewById(R.id.shisuan_lay);
            holder.trial_product = convertView.findViewById(R.id.trial_product);
            holder.client_brithday_tv = convertView.findViewById(R.id.client_brithday_tv);
            holder.growthPlanNameTv = convertView.findViewById(R.id.growth_plan_name_tv);
            holder.checkpointTv = convertView.findViewById(R.id.checkpoint_tv);
            holder.level_client_liner = convertView.findViewById(R.id.level_client_liner);
            holder.level_client = convertView.findViewById(R.id.level_client);
            holder.vip_head_tag_icon = convertView.findViewById(R.id.vip_head_tag_icon);
            holder.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            holder.daydayup_name = convertView.findViewById(R.id.daydayup_name);
            holder.taday_clock_stats = convertView.findViewById(R.id.taday_clock_stats);
            holder.setting_clock = convertView.findViewById(R.id.setting_clock);
            holder.daydayup_lay = convertView.findViewById(R.id.daydayup_lay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // A null record returns the view untouched, so a recycled row keeps what it showed before.
        CustomerListBean data = agentListBeanList.get(position);
        if(data == null){
            return convertView;
        }
        // The record is stored in the tag and read back inside the listener, so the click always
        // uses the record bound last.
        holder.client_rl.setTag(data);
        holder.client_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                CustomerListBean data = (CustomerListBean) v.getTag();
                Intent intent = new Intent(mContext, CustomerInfoActivity.class);
                // Passes the id, the name and a fixed label for the calling page.
                intent.putExtra("userId",data.getUserId());
                intent.putExtra("userName",data.getUserName());
                intent.putExtra("fromPage","看我的-我的客户");
                mContext.startActivity(intent);
            }
        });
        holder.client_phone.setTag(data);
        holder.client_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                CustomerListBean data = (CustomerListBean) v.getTag();
                // ACTION_DIAL only opens the dialer with the raw account filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri telUri = Uri.parse("tel:" +data.getAccount());
                intent.setData(telUri);
                mContext.startActivity(intent);
            }
        });
        // isWx is an int flag, while the other flags below are strings compared with "1".
        if (data.getIsWx()==1){
            holder.client_weixin_icon.setVisibility(View.VISIBLE);
        }else {
            holder.client_weixin_icon.setVisibility(View.GONE);
        }
        // birthday_lay is made visible in both branches; the birth-date check further down sets it
        // again, and that later check decides.
        if(data.getCustomerBirthMonth()!=null && data.getCustomerBirthMonth().equals("1")){
            holder.client_brithday_icon.setVisibility(View.VISIBLE);
            holder.birthday_lay.setVisibility(View.VISIBLE);

        }else {
            holder.client_brithday_icon.setVisibility(View.GONE);
            holder.birthday_lay.setVisibility(View.VISIBLE);
        }
        if (data.getIsTrialPremiums()!=null && data.getIsTrialPremiums().equals("1")){
            holder.client_shisuan_icon.setVisibility(View.VISIBLE);
            holder.shisuan_lay.setVisibility(View.VISIBLE);
            holder.trial_product.setVisibility(View.VISIBLE);
            // Only this branch sets the trial product text, after the fixed "latest trial product"
            // prefix.
            holder.trial_product.setText("最新试算产品："+data.getProductTrialName());
        }else {
            holder.client_shisuan_icon.setVisibility(View.GONE);
            holder.shisuan_lay.setVisibility(View.GONE);
        }

        if (data.getIsShowTtIcon().equals("1")){
            holder.client_daydayup_icon.setVisibility(View.VISIBLE);
        }else {
            holder.client_daydayup_icon.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(data.getIsShowTask())&&data.getIsShowTask().equals("1")){
            holder.daydayup_lay.setVisibility(View.VISIBLE);
            holder.daydayup_name.setText(""+data.getShowStatusVaue());
            // isStatus "0" shows the setting button; "1" shows the today-clocked-in badge and "2"
            // the monthly-target badge, each with its own color; any other value shows the badge
            // with empty text.
            if (data.getIsStatus().equals("0")){
                holder.setting_clock.setVisibility(View.VISIBLE);
                holder.taday_clock_stats.setVisibility(View.GONE);
            }else {
                holder.setting_clock.setVisibility(View.GONE);
                holder.taday_clock_stats.setVisibility(View.VISIBLE);
                String status="";
                if (data.getIsStatus().equals("1")){
                    holder.taday_clock_stats.setSolidColor(mContext.getResources().getColor(R.color.color_D31045));
                    status = "今日已打卡";
                }else if (data.getIsStatus().equals("2")){
                    holder.taday_clock_stats.setSolidColor(mContext.getResources().getColor(R.color.color_4C4794));
                    status = "本月已达标";
                }
                holder.taday_clock_stats.setText(status);
            }
        }else {
            holder.daydayup_lay.setVisibility(View.GONE);
        }

        // Reads data captured at bind time instead of a tag; nothing happens when no listener was
        // set.
        holder.setting_clock.setOnClickListener(view -> {
            if(showPopupWindowClick != null){
                showPopupWindowClick.showPopup(data);
            }
        });

        holder.client_bind_icon_lay.setTag(data);
        holder.client_bind_icon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                CustomerListBean data = (CustomerListBean) v.getTag();
                showLevelDialog(data);
            }
        });
        holder.clientNameTextView.setText(data.getUserName());
        holder.clientInviteType.setText(data.getRegistType());
        // The text "null" is treated like a missing birthday.
        if(data.getBirthDay()==null || data.getBirthDay().equals("null")){
            holder.birthday_lay.setVisibility(View.GONE);
            holder.client_brithday_tv.setVisibility(View.GONE);
        }else {
            holder.birthday_lay.setVisibility(View.VISIBLE);
            holder.client_brithday_tv.setVisibility(View.VISIBLE);
            holder.client_brithday_tv.setText(""+data.getBirthDay());
        }

        // The register type is shown inside client_source instead, so this view is always hidden.
        holder.clientInviteType.setVisibility(View.GONE);
        if(StringUtils.isNotBlank(data.getCompetitionName()) && !"null".equals(data.getCompetitionName()) ){
            // For example, register type "A" with competition "B" shows "A | B"; a blank or "null"
            // competition shows only "A".
            holder.client_source.setText(data.getRegistType() + " | "+data.getCompetitionName());
        } else {
            holder.client_source.setText(data.getRegistType());
        }
        if(StringUtils.isEmpty(data.getPlanName())){
            holder.client_policy_lay.setVisibility(View.GONE);
        } else {
            holder.client_policy_lay.setVisibility(View.VISIBLE);
            holder.client_policy.setText(data.getPlanName());
        }
        // The date row is hidden only when both dates are empty.
        if(StringUtils.isEmpty(data.getPolEffDate())&&StringUtils.isEmpty(data.getInvalidDate())){
            holder.client_date_lay.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(data.getPolEffDate())) {
                // Each '-' becomes '/' and is written back into the record, so later binds of the
                // same record see the converted form.
                data.setPolEffDate(data.getPolEffDate().replace("-","/"));
            }
            if (!StringUtils.isEmpty(data.getInvalidDate())) {
                data.setInvalidDate(data.getInvalidDate().replace("-","/"));
            }
            holder.client_date_lay.setVisibility(View.VISIBLE);
            holder.client_date.setText(data.getPolEffDate() +" — "+ data.getInvalidDate());
        }
        if (!TextUtils.isEmpty(data.getAccount())){
            holder.client_phone.setVisibility(View.VISIBLE);
            // Keeps characters 0–2 and from index 7 on, so "12345678901" shows as "123****8901".
            holder.client_phone.setText(data.getAccount().substring(0, 3) + "****" + data.getAccount().substring(7, data.getAccount().length()));
        }else {
            // INVISIBLE keeps the phone's space in the layout so the row does not shift.
            holder.client_phone.setVisibility(View.INVISIBLE);
        }


        if(!StringUtils.isEmpty(data.getVitality())){
            // Vitality is parsed as a float star count; an empty value gives 0 stars.
            holder.ratingBar.setRating(Float.parseFloat(data.getVitality()));
        }else {
            holder.ratingBar.setRating(0);
        }
        // The point rule label shows unless it is empty or "0"; INVISIBLE keeps its space.
        if (!StringUtils.isEmpty(data.getPointRuleType())&&!"0".equals(data.getPointRuleType())){
            holder.level_client.setText(data.getPointRuleType());
            holder.level_client_liner.setVisibility(View.VISIBLE);
        }else {
            holder.level_client_liner.setVisibility(View.INVISIBLE);
        }
        holder.level_client_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                showLevelDialog(data);
            }
        });
        String actualLevelId = data.getActualLevelId();
        String actualLevelName = data.getActualLevelName();
        // The actual level id and name drive the tag icon, level name and head image through
        // LevelUtils.
        LevelUtils.setLevel(holder.vip_head_tag_icon,actualLevelId,holder.fresh_level_name,actualLevelName);
        LevelUtils.setHeadImg(holder.clientHeadImg,data.getPhotoPath(),actualLevelId);


        /**
         * vip等级不为空且版本未设置或不为0时，显示vip等级，否则不显示
         */
        if(!StringUtils.isEmpty(data.getLevelId()) && (data.getUserLevelVersion() == null || data.getUserLevelVersion() != 0)){
            holder.level_text.setVisibility(View.VISIBLE);
            // Level ids below 4 map to id + 1 and all others to 5, so "0" shows V1, "3" shows V4
            // and "7" shows V5.
            int levelVersion = 5;
            if(Integer.valueOf(data.getLevelId()) < 4){
                levelVersion = Integer.valueOf(data.getLevelId()) +1;
            }
            holder.level_text.setText("V" + levelVersion);
        } else {
            holder.level_text.setVisibility(View.INVISIBLE);
        }
         //有检查点名称和检查点时显示
        if (StringUtils.isNotBlank(data.getCheckpointName()) && !TextUtils.isEmpty(data.getCheckpoint())) {
            holder.growth_liner.setVisibility(View.VISIBLE);
            // A full-width colon separates the checkpoint name from its value.
            holder.growthPlanNameTv.setText(data.getCheckpointName()+"：");
            holder.checkpointTv.setText(data.getCheckpoint());
        }else {
            holder.growth_liner.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the row's child views; one instance is stored in each inflated row's tag.
     */
    private static class ViewHolder {

        TextView trial_product;

        TextView   setting_clock;
        ShapeTextView   taday_clock_stats;
        TextView   daydayup_name;
        LinearLayout client_message;
        LinearLayout client_date_lay;
        LinearLayout client_policy_lay;
        LinearLayout shisuan_lay;
        LinearLayout daydayup_lay;
        ImageView clientHeadImg;
        ImageView client_icon;
        ImageView client_weixin_icon;
        TextView fresh_level_name;
        ImageView client_shisuan_icon;
        ImageView client_daydayup_icon;
        ImageView vip_head_tag_icon;

        TextView clientNameTextView;
        TextView clientInviteType;
        TextView client_source;
        TextView client_policy;
        TextView client_date;
        TextView client_phone;
        TextView client_brithday_tv;
        LinearLayout client_rl;
        RatingBar ratingBar;
        LinearLayout growth_liner;
        private TextView level_text;

        private ImageView client_brithday_icon;

        private LinearLayout  birthday_lay;

        private LinearLayout client_bind_icon_lay;

         private TextView growthPlanNameTv;

        // 检查点
        private TextView checkpointTv;

        private View level_client_liner;

        private TextView level_client;
    }
    //显示等级浮层
    private void showLevelDialog(CustomerListBean data){
            // Casts the context to Activity, so level clicks need the adapter to be built with an
            // Activity.
            BaseDialogUtil.showLevelButtonDialog((Activity) mContext,data);
    }
    private void showClientDialog(CustomerListBean data){
        // The header image is set after show().
        ClientDialog clientDialog = new ClientDialog(mContext, R.style.dialog,data);
        clientDialog.show();
        clientDialog.setHeaderImg(R.drawable.tip_wrong);
    }

    /**
     * Lets the host screen handle the set-clock button with the row's record.
     */
    public interface ShowPopupWindowClick{
        void showPopup(CustomerListBean customerListBean);
    }

    /**
     * Read at click time, so a listener set after rows are bound still works.
     */
    public void setShowPopupWindowClick(ShowPopupWindowClick showPopupWindowClick) {
        this.showPopupWindowClick = showPopupWindowClick;
    }
}
