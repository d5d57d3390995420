/*
 * Binds a list of present/reward beans into RecyclerView rows, choosing the label, badge and icon
 * backgrounds, money text, row height, status stamp and date lines from each bean's type, reward
 * and state fields and from the tab value. onBindViewHolder resets a few visibilities, then hands
 * icon and label choice to setGiftInfo, except for an undrawn lucky-draw reward on tab 1, and
 * afterwards overlays used/expired state, sizing and dates. The list is held by reference: setData
 * replaces it and removeData mutates it. Row-background clicks go through the holder to the
 * registered listener. tab stays 0 until setTab is called, and neither setTab nor setData notifies
 * the adapter, so the caller must trigger the refresh.
 */
package com.renvevik.china.YoubangHealth.my.present.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.present.bean.MyPresentBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyPresentsAdapterTwo extends RecyclerView.Adapter<MyPresentsAdapterTwo.MyViewHolder> {
    private final Context context;
    /**
     * Tab 0 gives a short 80dp row with a status stamp. Any other value gives a 130dp row with an
     * inactive button, and 1 also greys the badges and changes which dates show.
     */
    private int tab;
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<MyPresentBean> list;
    private OnItemClickListener listener;

    /**
     * Disk-cached, exactly scaled RGB_565 image options that clear the view before each load.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public MyPresentsAdapterTwo(Context context, List<MyPresentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setTab(int tab){
        this.tab=tab;
    }

    public void setData(List<MyPresentBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the RecyclerView apply its own layout
        // params to the inflated row.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_presents_got, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null or missing entry leaves the holder's views as they were after their last bind.
        if (list!=null&&list.size()!=0&&list.get(position)!=null){
            MyPresentBean bean = list.get(position);
            // Holders are recycled and earlier binds may have hidden these views, so they are made
            // visible again before any branch runs.
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.tv_yuan.setVisibility(View.VISIBLE);
            holder.type.setVisibility(View.VISIBLE);
            // Only type 2 shows an amount followed by the yuan unit; every other type clears both
            // text views.
            if (bean.getType() == 2){
                holder.tv_money.setText(bean.getMoney());
                holder.tv_yuan.setText("元");
            }else{
                holder.tv_money.setText("");
                holder.tv_yuan.setText("");
            }
            // On tab 1 a reward of type 2 that has not been drawn (isDrawnReward not 1) is shown
            // as "拼手气" with a grey icon and no money. Its name becomes "最高可获得" plus the detail
            // entity's name, or the bean name when there is no detail.
            if(bean.getRewardType()==2&&tab==1){
                if(bean.getIsDrawnReward()==1){
                    setGiftInfo(bean, holder);
                }else{
                    holder.tv_money.setVisibility(View.GONE);
                    holder.tv_yuan.setVisibility(View.GONE);
                    holder.type.setText("拼手气");
                    holder.left_image.setBackgroundResource(R.drawable.fighting_long_gray);
                    if(bean.getAiaRewardDetailEntity()!=null){

                        holder.tv_name.setText("最高可获得"+bean.getAiaRewardDetailEntity().getPresentAndpointName());
                    }else{
                        holder.tv_name.setText(bean.getName());
                    }
                }

            }else {
                setGiftInfo(bean, holder);
            }
            // The button is always set to the grey, unclickable "已过期" state. Only its visibility
            // depends on the tab below.
            holder.receiver_present.setText("已过期");
            holder.receiver_present.setTextColor(context.getResources().getColor(R.color.gray));
            holder.receiver_present.setBackgroundResource(R.drawable.shape_bg_personal_message_text_gray);
            holder.receiver_present.setClickable(false);

            // Height and top margin are converted from dp, so the row keeps the same size on any
            // density. For example, 80dp is 240px at 3x.
            if(tab==0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(context, 80));
                params.setMargins(0, ScreenUtils.dp2px(context, 8), 0, 0);
                holder.present_bg.setLayoutParams(params);
                holder.receiver_present.setVisibility(View.GONE);
                holder.fail_image.setVisibility(View.VISIBLE);
            }else{
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dp2px(context, 130));
                params.setMargins(0, ScreenUtils.dp2px(context, 8), 0, 0);
                holder.present_bg.setLayoutParams(params);
                holder.receiver_present.setVisibility(View.VISIBLE);
                holder.fail_image.setVisibility(View.GONE);
            }
            // Used takes precedence over expired, and both show the used stamp. Expired alone sets
            // the grey badge and the expired stamp. With neither flag the stamp keeps whatever
            // background it had from a previous bind.
            if("1".equals(bean.getUsed())){
                if("1".equals(bean.getExpired())){
                    holder.fail_image.setBackgroundResource(R.drawable.present_used);
                }else{
                    holder.fail_image.setBackgroundResource(R.drawable.present_used);
                }
            }else if("1".equals(bean.getExpired())){
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
                holder.fail_image.setBackgroundResource(R.drawable.present_expired);
            }

            String startDate = bean.getStartDate();
            String endDate;
            endDate  = bean.getEndDate();
            startDate.replace("-", "/");
            // INVISIBLE keeps the line's space. The date is hidden for a blank end date, the
            // literal string "null", or tab 1. Otherwise "yyyy-MM-dd" is shown as "yyyy/MM/dd".
            if(StringUtils.isBlank(endDate) || "null".equals(endDate) || this.tab == 1){
                holder.tv_date.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_date.setVisibility(View.VISIBLE);
                endDate = endDate.replace("-", "/");
                holder.tv_date.setText("绑定截止日期至:"+endDate);
            }


            // On tab 1 the claim deadline shows only for items that did not burst and whose
            // resourceType is present and not "0". Otherwise the finish-date text is empty.
            // Other tabs show the date received instead.
            holder.tv_finish_date.setText("");
            if(tab==1){
                // This runs after setGiftInfo, so on tab 1 every badge ends up with the grey
                // background whatever its type colour was.
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
                holder.right.setVisibility(View.GONE);
                if (StringUtils.isNotBlank(bean.getExpiryDate()) && bean.getIsBurst() != 1 && StringUtils.isNotBlank(bean.getResourceType()) && !"0".equals(bean.getResourceType())){
                    String finishDate = bean.getExpiryDate();
                    finishDate = finishDate.replace("-","/");
                    holder.tv_finish_date.setText("奖励领取截止日期:"+finishDate);
                }
            }else {
                if (StringUtils.isNotBlank(bean.getGetDate())){
                    String getDate = bean.getGetDate();
                    getDate = getDate.replace("-","/");
                    holder.tv_finish_date.setText("奖励领取日期:"+getDate);
                }
            }
            // The holder itself is the click handler, so the listener is re-attached on every
            // bind.
            holder.present_bg.setOnClickListener(holder);
            holder.present_tv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets the name, the label text and the badge and icon by type: 1, 2, 3, 4 and 6 each have
     * their own label and drawables, and any other type hides the badge. Types 1, 2 and 4 use long
     * grey icons on tab 1. Otherwise they use a grey square when expired is "1" and a coloured
     * square when not. Type 3 ignores the tab.
     */
    private void setGiftInfo(MyPresentBean bean, MyViewHolder holder) {
        holder.tv_name.setText(bean.getName());
        if (bean.getType() == 1) {
            holder.type.setText("积分");
            if (tab == 1) {
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
                holder.left_image.setBackgroundResource(R.drawable.minute_long_gray);
            } else {
                if ("1".equals(bean.getExpired())) {
                    holder.type.setBackgroundResource(R.drawable.present_type_gq);
                    holder.left_image.setBackgroundResource(R.drawable.minute_long_gray);
                } else {
                    holder.left_image.setBackgroundResource(R.drawable.minute_square);
                    holder.type.setBackgroundResource(R.drawable.present_type_jf);
                }
            }

        } else if (bean.getType() == 2) {
            holder.type.setText("代金券");
            if (tab == 1) {
                // On tab 1 a type-2 bean with money "0" is relabelled "礼券" with a present icon,
                // and the amount and unit set earlier in onBindViewHolder are cleared.
                if ("0".equals(bean.getMoney())) {
                    holder.tv_money.setText("");
                    holder.tv_yuan.setText("");
                    holder.type.setText("礼券");
                    holder.left_image.setBackgroundResource(R.drawable.present_long_grey);
                } else {
                    holder.left_image.setBackgroundResource(R.drawable.money_long_gray);
                }
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
            } else {
                if ("1".equals(bean.getExpired())) {
                    holder.type.setBackgroundResource(R.drawable.present_type_gq);
                    holder.left_image.setBackgroundResource(R.drawable.money_square_gray);
                } else {
                    holder.type.setBackgroundResource(R.drawable.present_type_dj);
                    holder.left_image.setBackgroundResource(R.drawable.money_square);
                }
            }


        } else if (bean.getType() == 3) {
            holder.type.setText("礼品");
            if ("1".equals(bean.getExpired())) {
                holder.left_image.setBackgroundResource(R.drawable.gif_long_gray);
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
            } else {
                if ("1".equals(bean.getExpired())) {
                    holder.type.setBackgroundResource(R.drawable.present_type_gq);
                    holder.left_image.setBackgroundResource(R.drawable.gif_square_gray);
                } else {
                    holder.type.setBackgroundResource(R.drawable.present_type_lp);
                    holder.left_image.setBackgroundResource(R.drawable.gif_square);
                }
            }

        } else if (bean.getType() == 4) {
            holder.type.setText("赠险");
            if (tab == 1) {
                holder.left_image.setBackgroundResource(R.drawable.policy_long_gray);
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
            } else {
                if ("1".equals(bean.getExpired())) {
                    holder.type.setBackgroundResource(R.drawable.present_type_gq);
                    holder.left_image.setBackgroundResource(R.drawable.policy_square_gray);
                } else {
                    holder.type.setBackgroundResource(R.drawable.present_type_zx);
                    holder.left_image.setBackgroundResource(R.drawable.policy_square);
                }
            }
        }else if(bean.getType()==6){
            holder.type.setText("服务券");
            if("1".equals(bean.getExpired())){
                holder.type.setBackgroundResource(R.drawable.present_type_gq);
                holder.left_image.setBackgroundResource(R.mipmap.service_voucher_expired_icon);
            }else{
                holder.type.setBackgroundResource(R.drawable.present_type_bc);
                holder.left_image.setBackgroundResource(R.mipmap.service_voucher_icon);
            }
        }else {
            // The badge stays hidden only until the next bind, because onBindViewHolder makes it
            // visible again at the start.
            holder.type.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Removes the entry from the shared list and announces the single removal, then a full change
     * so every row rebinds with its new position. An out-of-range position throws from List.remove
     * before any notification is sent.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder, so rebinding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout present_bg;
        private TextView tv_money,tv_name,tv_date, tv_finish_date, type, receiver_present, tv_yuan,present_tv;
        private ImageView left_image,fail_image;
        private ImageView right;

        public MyViewHolder(View view) {
            super(view);
            present_bg = view.findViewById(R.id.present_bg);
            tv_money = view.findViewById(R.id.tv_money);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_finish_date = view.findViewById(R.id.tv_finish_date);
            type = view.findViewById(R.id.type);
            receiver_present = view.findViewById(R.id.receiver_present);
            tv_yuan = view.findViewById(R.id.tv_yuan);
            left_image = view.findViewById(R.id.left_image);
            present_tv = view.findViewById(R.id.present_tv);
            right= view.findViewById(R.id.right);
            fail_image = view.findViewById(R.id.fail_image);

        }

        @Override
        public void onClick(View view) {
            // The click is tracked before it is dispatched. The listener receives the clicked view
            // and the holder's position, but 0 for since and null for bean, so it has to fetch the
            // bean from its own list by position.
            AutoTrackHelper.trackViewOnClick(view);
            if(listener != null){
                listener.onItemClick(view, getPosition(), 0, null);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int since, MyPresentBean bean);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after removeData.
        return position;
    }

}
