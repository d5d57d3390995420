/*
 * Binds MyPresentBean rewards into RecyclerView cards whose layout depends on the tab value and on
 * each bean's type and reward fields. onBindViewHolder chooses the card height, the button
 * visibility and the date lines by tab, and passes the type-specific label and icon to
 * setGiftInfo, except for undrawn luck-draw rewards on tab 1. Each MyViewHolder is itself the
 * click listener for its card and its receive button, and it forwards clicks to the
 * OnItemClickListener with a type code. Every bind reads the current tab, so setTab must be called
 * before binding.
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

public class MyPresentsAdapterOne extends RecyclerView.Adapter<MyPresentsAdapterOne.MyViewHolder> {

    private final Context context;
    private List<MyPresentBean> list;
    /**
     * Overwritten on every bind with the measured height of the card just bound, which may still
     * be zero if that view has never been measured.
     */
    public int itemHeight;
    /**
     * The values 0 and 1 select the two layouts; any other value gets the taller card and the
     * visible button, but is otherwise handled like 0.
     */
    private int tab;
    private int expiredCount;

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setExpiredCount(int expiredCount) {
        this.expiredCount = expiredCount;
    }

    public MyPresentsAdapterOne(Context context, List<MyPresentBean> list) {

        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list without notifying, so the caller must call a notify method for the
     * RecyclerView to redraw.
     */
    public void setData(List<MyPresentBean> list) {
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type, MyPresentBean bean);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_money;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_finish_date;
        private TextView receiver_present;
        private View itemView;
        private ImageView right;
        private RelativeLayout present_bg;
        private ImageView fail_image;
        private TextView tv_yuan;
        private ImageView left_image;

        private TextView type;

        public MyViewHolder(View itemView) {
            super(itemView);
            fail_image = itemView.findViewById(R.id.fail_image);
            present_bg = itemView.findViewById(R.id.present_bg);
            right = itemView.findViewById(R.id.right);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_finish_date = itemView.findViewById(R.id.tv_finish_date);
            type = itemView.findViewById(R.id.type);
            receiver_present = itemView.findViewById(R.id.receiver_present);
            tv_yuan = itemView.findViewById(R.id.tv_yuan);
            left_image = itemView.findViewById(R.id.left_image);
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            AutoTrackHelper.trackViewOnClick(v);
            if (listener != null) {
                // Only the receive button passes the bean, as type 1; a click on the card
                // background arrives as type 0 with a null bean, so the listener must look up the
                // row by position.
                if (v == receiver_present) {
                    listener.onItemClick(v, getPosition(), 1, list.get(getPosition()));
                } else {
                    listener.onItemClick(v, getPosition(), 0, null);
                }
            }
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_presents_got, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // With no data or a null item, the method returns before touching the holder and leaves
        // its views as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.get(position) == null) {
            return;
        }
        final MyPresentBean bean = list.get(position);
        // The label is made visible again on every bind because setGiftInfo hides it for unknown
        // types, and a recycled holder would otherwise stay hidden.
        holder.type.setVisibility(View.VISIBLE);

        // Only type 2 shows an amount with "元"; other types clear both fields so a recycled card
        // shows no stale amount.
        if (bean.getType() != 2) {
            holder.tv_money.setText("");
            holder.tv_yuan.setText("");
        } else {
            holder.tv_money.setText(bean.getMoney());
            holder.tv_yuan.setText("元");
        }

        // On tab 1, a rewardType 2 item whose isDrawnReward is not 1 gets the luck-draw styling
        // and the "抽取奖励" button instead of setGiftInfo; every other item goes through setGiftInfo.
        if (bean.getRewardType() == 2 && tab == 1) {
            if (bean.getIsDrawnReward() == 1) {//抽完奖励
                setGiftInfo(bean, holder);
            } else {//拼手气
                holder.type.setText("拼手气");
                holder.left_image.setBackgroundResource(R.drawable.fighting_long);
                holder.type.setBackgroundResource(R.drawable.present_type_psq);
                holder.receiver_present.setText("抽取奖励");
                // The name shows the highest prize from the detail entity when that entity exists,
                // and the bean's own name otherwise.
                if (bean.getAiaRewardDetailEntity() != null) {
                    holder.tv_name.setText("最高可获得" + bean.getAiaRewardDetailEntity().getPresentAndpointName());
                } else {
                    holder.tv_name.setText(bean.getName());
                }
            }
        } else {
            setGiftInfo(bean, holder);
        }

        // The colour, background, clickability and listener are reapplied on every bind so that
        // each card's button starts from the same state.
        holder.receiver_present.setTextColor(context.getResources().getColor(R.color.red));
        holder.receiver_present.setBackgroundResource(R.drawable.shape_bg_personal_message_text_red);
        holder.receiver_present.setClickable(true);
        holder.receiver_present.setOnClickListener(holder);

        // Tab 0 gets an 80dp card with an 8dp top margin, a hidden receive button and an expired
        // badge only when isDued is 1. Other tabs get a 130dp card with the button shown.
        if (tab == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 80));
            params.setMargins(0, ScreenUtils.dp2px(context, 8), 0, 0);
            holder.present_bg.setLayoutParams(params);
            holder.receiver_present.setVisibility(View.GONE);
            if (bean.getIsDued() == 1) {//已过期
                holder.fail_image.setVisibility(View.VISIBLE);
                holder.fail_image.setBackgroundResource(R.drawable.present_notexpired);
            } else {
                holder.fail_image.setVisibility(View.GONE);
            }

        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 130));
            params.setMargins(0, ScreenUtils.dp2px(context, 8), 0, 0);
            holder.present_bg.setLayoutParams(params);
            holder.receiver_present.setVisibility(View.VISIBLE);
        }
        String startDate = bean.getStartDate();
        String endDate = bean.getEndDate();
        startDate.replace("-", "/");
        // INVISIBLE keeps the line's space in the layout. The deadline shows only outside tab 1,
        // when the end date is non-blank and not the literal text "null"; for example, "a-b" reads
        // as "绑定截止日期至:a/b".
        if (StringUtils.isBlank(endDate) || "null".equals(endDate) || tab == 1) {//绑定截止日期
            holder.tv_date.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText("绑定截止日期至:" + endDate.replace("-", "/"));
        }
        // Cleared first, so the line stays empty unless one of the branches below fills it.
        holder.tv_finish_date.setText("");
        if (tab == 1) {
            holder.right.setVisibility(View.GONE);
            // On tab 1 all of these must hold: a non-blank expiry date, isBurst not equal to 1,
            // and a resourceType that is non-blank and not "0". A resourceType of "0" therefore
            // leaves the line empty.
            if (StringUtils.isNotBlank(bean.getExpiryDate()) && bean.getIsBurst() != 1) {
                if (StringUtils.isNotBlank(bean.getResourceType()) && !"0".equals(bean.getResourceType())) {
                    holder.tv_finish_date.setText("奖励领取截止日期:" + bean.getExpiryDate().replace("-", "/"));
                }
            }
        } else {
            if (StringUtils.isNotBlank(bean.getGetDate())) {
                holder.tv_finish_date.setText("奖励领取日期:" + bean.getGetDate().replace("-", "/"));
            }
        }

        holder.present_bg.setOnClickListener(holder);
        itemHeight = holder.itemView.getMeasuredHeight();
    }

    /*
     * 设置奖励信息
     * @param bean 奖励信息
     * @param holder
     */
    private void setGiftInfo(final MyPresentBean bean, final MyViewHolder holder) {
        // Sets the button text and the name, then picks the type label, its background and the
        // left icon by type. Types 1, 2, 3, 4 and 6 each have their own; types 2, 3 and 4 use long
        // icons on tab 1 and square icons otherwise, and any other type hides the label.
        holder.receiver_present.setText("领取奖励");
        holder.tv_name.setText(bean.getName());
        if (bean.getType() == 1) {
            holder.type.setText("积分");
            holder.left_image.setBackgroundResource(R.drawable.minute_long);
            holder.type.setBackgroundResource(R.drawable.present_type_jf);
        } else if (bean.getType() == 2) {
            holder.type.setText("代金券");
            holder.type.setBackgroundResource(R.drawable.present_type_dj);
            if (tab == 1) {
                // A zero voucher on tab 1 clears the amount and "元" set in onBindViewHolder and
                // uses the present-style icon and label. The test compares against the string "0",
                // so "0.00" does not match.
                if ("0".equals(bean.getMoney())) {
                    holder.tv_money.setText("");
                    holder.tv_yuan.setText("");
                    holder.left_image.setBackgroundResource(R.drawable.present_long);
                    holder.type.setBackgroundResource(R.drawable.present_type_bc);
                } else {
                    holder.left_image.setBackgroundResource(R.drawable.money_long);
                }
            } else {
                holder.left_image.setBackgroundResource(R.drawable.money_square);
            }
        } else if (bean.getType() == 3) {
            holder.type.setText("礼品");
            if (tab == 1) {
                holder.left_image.setBackgroundResource(R.drawable.gif_long);
            } else {
                holder.left_image.setBackgroundResource(R.drawable.gif_square);
            }
            holder.type.setBackgroundResource(R.drawable.present_type_lp);
        } else if (bean.getType() == 4) {
            holder.type.setText("赠险");
            if (tab == 1) {
                holder.left_image.setBackgroundResource(R.drawable.policy_long);
            } else {
                holder.left_image.setBackgroundResource(R.drawable.policy_square);
            }
            holder.type.setBackgroundResource(R.drawable.present_type_zx);
        } else if (bean.getType() == 6) {
            holder.type.setText("服务券");
            holder.type.setBackgroundResource(R.drawable.present_type_bc);
            holder.left_image.setBackgroundResource(R.mipmap.service_voucher_icon);
        } else {
            holder.type.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When the list is non-empty, the position must be in range, because List.remove throws
     * otherwise. Both notifications run even when nothing was removed, and notifyDataSetChanged
     * then rebinds every row.
     */
    public void removeData(int position) {

        if (list != null && list.size() != 0) {
            list.remove(position);
        }
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


}
