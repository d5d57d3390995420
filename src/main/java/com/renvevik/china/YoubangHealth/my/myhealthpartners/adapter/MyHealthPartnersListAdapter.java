/*
 * Binds a list of health-partner records to list rows, turning each record into a name, city,
 * channel, join-years text, label chips, an unread count, level tags and a circular avatar.
 * getView inflates a row layout once per recycled view and caches its child views in a ViewHolder.
 * It then rebinds every field from the record at that position, and setNewMemberHead and
 * setNewUserHeadImg finish the level badge and the avatar. A tap on the call area goes to a
 * GiveCallOnClickListener supplied through setCallOnClickListener. Taps on the message and detail
 * areas come back to this adapter's onClick, which opens an activity using the record stored in
 * the tapped view's tag.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter.HeadLabelRecycleAdapter;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.act.MyHealthPartnersDetailActivity;
import com.renvevik.china.YoubangHealth.my.myhealthpartners.bean.MyHealthPartnersBean;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts both as the list adapter and as the single click listener for the message and detail areas
 * of every row, so one instance handles those taps for all rows.
 */
public class MyHealthPartnersListAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
    /**
     * Receives call taps. It must be set through setCallOnClickListener before any call area is
     * tapped, because the click handler calls it without a null check.
     */
    private GiveCallOnClickListener callOnClickListener;
    private List<MyHealthPartnersBean.DataBean> list;
    /**
     * Holds the label adapter created for the row most recently bound with labels; each such row
     * gets its own new instance.
     */
    private HeadLabelRecycleAdapter labelAdapter;
    /**
     * Scratch list for one row: getView replaces it with a new ArrayList on each bind, so it only
     * holds the labels of the row bound last.
     */
    private List<String> headLabel = null;

    public MyHealthPartnersListAdapter(Context mContext,List<MyHealthPartnersBean.DataBean> list) {
        this.mContext = mContext;
        // The adapter keeps the caller's list object itself, so later changes to that list show up
        // on the next redraw.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids follow positions rather than records when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a newly inflated row looks up its child views; a recycled row reuses the ViewHolder
        // kept in its tag. Because of this, every field below is set on both branches, or a
        // recycled row would keep the previous record's text or visibility.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_health_partners_list, null, false);
            holder = new ViewHolder();
            holder.userHeadImg = view.findViewById(R.id.user_head_img);
            holder.userNameTxt = view.findViewById(R.id.user_name_txt);
            holder.locationImg = view.findViewById(R.id.location_img);
            holder.partnersAddressTxt = view.findViewById(R.id.partners_address_txt);
            holder.dividingLineTv = view.findViewById(R.id.dividing_line_tv);
            holder.joinYbTimeTv = view.findViewById(R.id.join_yb_time_tv);//加入有邦的时间
            holder.partnersSourceLayout = view.findViewById(R.id.partners_source_layout);
            holder.partnersSourceTv = view.findViewById(R.id.partners_source_tv);
            holder.giveCallLinear = view.findViewById(R.id.give_call_linear);//打电话
            holder.interactiveMsgRelayout = view.findViewById(R.id.interactive_msg_relayout);
            holder.msgCountTv = view.findViewById(R.id.msg_count_tv);
            holder.lookDetailLinear = view.findViewById(R.id.look_detail_linear);//查看详情
            holder.headLabelRecycleview = view.findViewById(R.id.head_label_recycleview);//顶部标签
            holder.headLevelIconIv =view.findViewById(R.id.head_level_icon_iv);
            holder.newMemberLevelNameTv =view.findViewById(R.id.new_member_level_name_tv);
            holder.oldLevelTagTv = view.findViewById(R.id.oldLevelTagTv);
            holder.agentTagTv = view.findViewById(R.id.agentTagTv);

            // Each new row gets its own horizontal layout manager, because a layout manager can be
            // attached to only one RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.headLabelRecycleview.setLayoutManager(manager);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        final MyHealthPartnersBean.DataBean dataBean = list.get(position);
        // A null record leaves the row as it was inflated or recycled, with no fields rebound and
        // no click listeners set.
        if (dataBean == null) {
            return view;
        }
        headLabel = new ArrayList<>();
        // 姓名
        if(StringUtils.isNotBlank(dataBean.getUserName())){
            holder.userNameTxt.setText(dataBean.getUserName());
        }else {
            holder.userNameTxt.setText("");
        }
        //地区
        if(StringUtils.isNotBlank(dataBean.getCity())){
            holder.partnersAddressTxt.setText(dataBean.getCity());
        }else {
            holder.partnersAddressTxt.setText("");
        }

        //所属渠道
        if(StringUtils.isNotBlank(dataBean.getAgentSource())){
            holder.partnersSourceLayout.setVisibility(View.VISIBLE);
            holder.partnersSourceTv.setText(dataBean.getAgentSource());
        }else {
            holder.partnersSourceLayout.setVisibility(View.GONE);
        }

        // Only a flag of exactly 1 shows the join-years text and its divider; any other value
        // hides both.
        if(dataBean.getJoinDateEnabled()==1){
            holder.dividingLineTv.setVisibility(View.VISIBLE);
            holder.joinYbTimeTv.setVisibility(View.VISIBLE);
            holder.joinYbTimeTv.setText("加入友邦"+dataBean.getJoinYears()+"年");
        }else {
            holder.dividingLineTv.setVisibility(View.GONE);
            holder.joinYbTimeTv.setVisibility(View.GONE);
        }

        //顶部标签
        if ((dataBean.getBirthdayEnabled()==1) && StringUtils.isNotBlank(dataBean.getBirthdayTag())){
            headLabel.add(dataBean.getBirthdayTag());
        }
        if(dataBean.getHealthTagEnabled() !=0 && dataBean.getTags() !=null){
            for (String tag :dataBean.getTags()){
                headLabel.add(tag);
            }
        }
        if (headLabel.size() > 0){
            holder.headLabelRecycleview.setVisibility(View.VISIBLE);
            labelAdapter = new HeadLabelRecycleAdapter(headLabel,R.layout.item_red_head_label);
            holder.headLabelRecycleview.setAdapter(labelAdapter);
        }else {
            holder.headLabelRecycleview.setVisibility(View.GONE);
        }

        //互动消息未读数量
        if (dataBean.getMsgNum() != 0){
            holder.msgCountTv.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99+" while 7 shows "7"; a count of zero
            // hides the badge.
            holder.msgCountTv.setText(dataBean.getMsgNum() > 99 ? "99+" : "" + dataBean.getMsgNum());
        }else {
            holder.msgCountTv.setVisibility(View.GONE);
        }

        //给TA打电话
        holder.giveCallLinear.setTag(dataBean.getPhoneNumber());
        holder.giveCallLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String phoneNum = (String) view.getTag();
                callOnClickListener.giveCallOnClick(view,phoneNum);
            }
        });

        if (dataBean.isAssAgentFlag()){
            holder.agentTagTv.setVisibility(View.VISIBLE);
        }else {
            holder.agentTagTv.setVisibility(View.GONE);
        }
        // levelId
        // 0：V1
        // 1：V2
        // 2：V3
        // 3：V4
        // 4、5：V5
        if (StringUtils.isBlank(dataBean.getLevelId()) || "0".equals(dataBean.getUserLevelVersion())){
            holder.oldLevelTagTv.setVisibility(View.GONE);
        }else {
            holder.oldLevelTagTv.setVisibility(View.VISIBLE);
            String levelId = dataBean.getLevelId();
            switch (levelId){
                case "0":
                    holder.oldLevelTagTv.setText("V1");
                    break;
                case "1":
                    holder.oldLevelTagTv.setText("V2");
                    break;
                case "2":
                    holder.oldLevelTagTv.setText("V3");
                    break;
                case "3":
                    holder.oldLevelTagTv.setText("V4");
                    break;
                case "4":
                    holder.oldLevelTagTv.setText("V5");
                    break;
                case "5":
                    holder.oldLevelTagTv.setText("V5");
                    break;
                default:
                    break;
            }
        }
        // The level name is set every time; setNewMemberHead then decides whether it is visible
        // and which colour it uses, based on the fresh level id.
        holder.newMemberLevelNameTv.setText(dataBean.getFreshLevelName());
        setNewMemberHead(holder,dataBean.getFreshLevelId(),dataBean.getUserPhoto());
        // Both clickable areas carry the whole record as their tag, so onClick can get it back
        // without knowing the row position.
        holder.interactiveMsgRelayout.setTag(dataBean);
        holder.interactiveMsgRelayout.setOnClickListener(this);
        holder.lookDetailLinear.setTag(dataBean);
        holder.lookDetailLinear.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // Branches on the clicked view's id; any other id is only tracked and then ignored.
        if (view.getId() == R.id.interactive_msg_relayout){
            MyHealthPartnersBean.DataBean dataBean = (MyHealthPartnersBean.DataBean) view.getTag();
            MsgSenderDTO msgSenderDTO = new MsgSenderDTO();
            // With a null record the message screen still opens, but with an empty MsgSenderDTO;
            // clientType 0 is passed in both cases.
            if (dataBean != null) {
                msgSenderDTO.senderId = dataBean.getAgentId();
                msgSenderDTO.senderName = dataBean.getUserName();
            }
            mContext.startActivity(new Intent(mContext, SendMsgCustomerActivity.class)
                    .putExtra("interactivityMessage",msgSenderDTO)
                    .putExtra("clientType",0));
        }else if (view.getId() == R.id.look_detail_linear){
            MyHealthPartnersBean.DataBean dataBean = (MyHealthPartnersBean.DataBean) view.getTag();
            Intent intent = new Intent(mContext, MyHealthPartnersDetailActivity.class);
            // The detail screen receives the agent id, name and phone number as separate extras
            // rather than as the record.
            intent.putExtra("agentId", dataBean.getAgentId());
            intent.putExtra("agentName", dataBean.getUserName());
            intent.putExtra("agentPhoneNum", dataBean.getPhoneNumber());
            mContext.startActivity(intent);
        }
    }

    /**
     * Implemented by the host screen to carry out the call; it receives the tapped view and the
     * phone number taken from that row's record.
     */
    public interface GiveCallOnClickListener{
        void giveCallOnClick(View v, String phoneNum);
    }

    public void setCallOnClickListener(GiveCallOnClickListener callOnClickListener) {
        this.callOnClickListener = callOnClickListener;
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups; it is stored
     * as the row view's tag.
     */
    private class ViewHolder{
        private ImageView userHeadImg;//头像
        private TextView  userNameTxt;//姓名
        private ImageView locationImg;//地址图标
        private TextView  partnersAddressTxt;//地址
        private TextView dividingLineTv;
        private TextView  joinYbTimeTv;//加入有帮
        private LinearLayout partnersSourceLayout;
        private TextView  partnersSourceTv;//所属渠道
        private LinearLayout   giveCallLinear;//打电话
        private RelativeLayout interactiveMsgRelayout;//互动消息
        private TextView msgCountTv;
        private LinearLayout lookDetailLinear;//查看详情
        private RecyclerView headLabelRecycleview;
        private ImageView headLevelIconIv;
        private TextView newMemberLevelNameTv;
        private TextView oldLevelTagTv;
        private TextView agentTagTv;
    }

    /**
     * 设置新会员体系角标
     */
    private void setNewMemberHead(ViewHolder viewHolder, String levelId, String icon){
        // Starts from white text and the level-zero avatar, so a recycled row cannot keep the
        // previous record's brown VIP colour or avatar default. For example, "Gold" switches to
        // brown text and the VIP badge and avatar, while "Level2" uses the level-two pair. An
        // unlisted id falls back to level zero, and a blank id hides the badge and name and uses
        // the old default avatar.
        int userDefaultIcon = R.mipmap.level_zero_user_default_icon;
        viewHolder.newMemberLevelNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
        if (StringUtils.isNotBlank(levelId)){
            viewHolder.newMemberLevelNameTv.setVisibility(View.VISIBLE);
            viewHolder.headLevelIconIv.setVisibility(View.VISIBLE);
            switch (levelId){
                case "Level0":
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    userDefaultIcon = R.mipmap.level_zero_user_default_icon;
                    break;
                case "Level1":
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.level_one_head_tag_icon);
                    userDefaultIcon = R.mipmap.level_one_user_default_icon;
                    break;
                case "Level2":
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.level_two_head_tag_icon);
                    userDefaultIcon = R.mipmap.level_two_user_default_icon;
                    break;
                case "Level3":
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.level_three_head_tag_icon);
                    userDefaultIcon = R.mipmap.level_three_user_default_icon;
                    break;
                // The four VIP tiers share one badge, one default avatar and the brown text
                // colour.
                case "Gold":
                case "Platinum":
                case "Diamond":
                case "Black-Diamond":
                    viewHolder.newMemberLevelNameTv.setTextColor(mContext.getResources().getColor(R.color.brown_color_color));
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.vip_head_tag_icon);
                    userDefaultIcon = R.mipmap.vip_user_default_icon;
                    break;
                default:
                    viewHolder.headLevelIconIv.setImageResource(R.mipmap.level_zero_head_tag_icon);
                    userDefaultIcon = R.mipmap.level_zero_user_default_icon;
                    break;
            }
        }else {
            viewHolder.newMemberLevelNameTv.setVisibility(View.GONE);
            viewHolder.headLevelIconIv.setVisibility(View.GONE);
            userDefaultIcon = R.mipmap.old_default_icon;
        }
        setNewUserHeadImg(viewHolder.userHeadImg,icon,userDefaultIcon);
    }

    /**
     * 设置用户头像
     */
    private void  setNewUserHeadImg(ImageView imageView, String imgPath, int defautImg){
        // A non-blank path is loaded with the level default passed along with it; a blank or null
        // path shows only the default image.
        if (StringUtils.isNotBlank(imgPath)){
            GlideImageLoaderUtil.displayCircleImage(imageView, defautImg, imgPath);
        }else {
            GlideImageLoaderUtil.displayCircleImage(imageView, defautImg);
        }
    }
}
