package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 消息列表适配器
 */

public class ItemRemoveAdapter extends RecyclerSwipeAdapter<ItemRemoveAdapter.SimpleViewHolder> {

    /**
     * Only the value 1 changes the binding; any other value takes the per-sender branch with level
     * badge and level-based default avatar.
     */
    private int messageType = 0;//消息的类型，为 1 时隐藏未读数和等级并显示群组头像
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    /**
     * Held weakly, so the caller must keep its own strong reference or clicks are silently
     * dropped.
     */
    private WeakReference<BaseRecycleItemClick> listener;
    private List<MsgSenderDTO> msgSenderDTOS;

    private int layoutId;

    public ItemRemoveAdapter(List<MsgSenderDTO> msgSenderDTOS, int layoutId, BaseRecycleItemClick listener) {
        this.listener = new WeakReference<BaseRecycleItemClick>(listener);
        this.msgSenderDTOS = msgSenderDTOS;
        this.layoutId = layoutId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * The inflated layout must contain a SwipeLayout with this id; the cast in onBindViewHolder
     * depends on it.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Any exception below aborts the rest of the bind (name, text, click listeners, swipe
        // state), and it is only logged.
        try {
            final SwipeLayout swipeLayout = holder.getView(R.id.swipe);
            //set show mode.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This margin is in raw pixels (14 px), not dp.
            params.bottomMargin = 14;
            swipeLayout.setLayoutParams(params);

            MsgSenderDTO msgSenderDTO = msgSenderDTOS.get(position);
            // A count above 99 shows "99+", e.g. 150 gives "99+" and 42 gives "42"; zero hides the
            // badge.
            if (!"0".equals(msgSenderDTO.counts + "")) {
                holder.setVisibility(R.id.msg_count_txt, View.VISIBLE);
                holder.setText(R.id.msg_count_txt, (msgSenderDTO.counts > 99 ? "99+" : msgSenderDTO.counts) + "");
            } else {
                holder.setVisibility(R.id.msg_count_txt, View.GONE);
            }
            // Runs after the count block on purpose, so type 1 hides the badge even when the count
            // is non-zero.
            if (messageType == 1) {
                holder.setVisibility(R.id.msg_count_txt, View.GONE);
                holder.setVisibility(R.id.level_text, View.GONE);
                holder.setImageByUrl(R.id.clientHeadImg, R.drawable.group_head);
            } else {
                //等级标识
                ImageView imageView = holder.getView(R.id.vip_head_tag_icon);
                LevelUtils.setLevel(imageView, msgSenderDTO.newLevelId, (TextView) holder.getView(R.id.fresh_level_name), msgSenderDTO.newLevelName);
                // INVISIBLE rather than GONE keeps the badge space, so rows with and without a
                // level stay aligned.
                if (TextUtils.isEmpty(msgSenderDTO.newLevelId)) {
                    imageView.setVisibility(View.INVISIBLE);
                    holder.setVisibility(R.id.fresh_level_name, View.INVISIBLE);
                }
                //头像，默认图按等级选择
                String newLevelId = msgSenderDTO.getNewLevelId();
                ImageView personHeadImage = holder.getView(R.id.clientHeadImg);
                // The level only picks the placeholder shown when the user image is missing or
                // loading; an unknown level falls back to the VIP icon.
                if (TextUtils.isEmpty(newLevelId)) {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.old_default_icon, msgSenderDTO.getUserImg());
                } else if ("Level0".equals(newLevelId)) {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.level_zero_user_default_icon, msgSenderDTO.getUserImg());
                } else if ("Level1".equals(newLevelId)) {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.level_one_user_default_icon, msgSenderDTO.getUserImg());
                } else if ("Level2".equals(newLevelId)) {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.level_two_user_default_icon, msgSenderDTO.getUserImg());
                } else if ("Level3".equals(newLevelId)) {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.level_three_user_default_icon, msgSenderDTO.getUserImg());
                } else {
                    GlideImageLoaderUtil.displayCircleImage(personHeadImage, R.mipmap.vip_user_default_icon, msgSenderDTO.getUserImg());
                }

                // A user level version of 0 hides the label even when a level is present.
                if (TextUtils.isEmpty(msgSenderDTO.userLevel) || (msgSenderDTO.getUserLevelVersion() != null && msgSenderDTO.getUserLevelVersion().shortValue() == 0)) {
                    holder.setVisibility(R.id.level_text, View.GONE);
                } else {
                    // Levels below 5 are shifted up by one and 5 or more are shown as is: "0"
                    // gives V1, "4" gives V5, "7" gives V7. Non-numeric text throws and ends the
                    // bind.
                    int level = Integer.valueOf(msgSenderDTO.userLevel);
                    holder.setText(R.id.level_text, "V" + (level < 5 ? ++level : level));
                }
            }

            String lastTime = msgSenderDTO.lastTime;
            if (!TextUtils.isEmpty(lastTime)) {
                holder.setVisibility(R.id.msg_time_txt, View.VISIBLE);
                // The fixed format puts the date in characters 0 to 9 and "HH:mm" in 11 to 15,
                // which the substrings below rely on. Today shows the time, yesterday shows "昨天",
                // older shows the date.
                String toDay = DateUtils.dateFormat(lastTime, "yyyy.MM.dd HH:mm");
                if (DateUtils.compareOneAndToday(toDay.substring(0, 10))) {
                    holder.setText(R.id.msg_time_txt, toDay.substring(11, 16));
                } else if (DateUtils.compareOneAndYesterday(toDay.substring(0, 10))) {
                    holder.setText(R.id.msg_time_txt, "昨天");
                } else {
                    holder.setText(R.id.msg_time_txt, toDay.substring(0, 10));
                }
            } else {
                holder.setVisibility(R.id.msg_time_txt, View.GONE);
            }
            holder.setText(R.id.clientNameText, msgSenderDTO.senderName);

            // Placed after the time block so an empty last message also hides the time set above.
            if (TextUtils.isEmpty(msgSenderDTO.lastText)) {
                holder.setVisibility(R.id.msg_time_txt, View.GONE);
                holder.setVisibility(R.id.message_content_txt, View.GONE);
            } else {
                holder.setVisibility(R.id.message_content_txt, View.VISIBLE);
                holder.setText(R.id.message_content_txt, msgSenderDTO.lastText);
            }

            // Both row click and delete report through onItemClick with the bound position, so
            // only the clicked view tells them apart.
            holder.getView(R.id.content_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if (listener != null && listener.get() != null) {
                        listener.get().onItemClick(v, position);
                    }
                }
            });

            holder.getView(R.id.delete_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // Forgets this row's open state before the callback, then closes every open
                    // row.
                    mItemManger.removeShownLayouts((SwipeLayout) holder.convertView);
                    if (listener != null && listener.get() != null) {
                        listener.get().onItemClick(v, position);
                    }
                    mItemManger.closeAllItems();
                }
            });

            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                }
            });

            // Must come last so the swipe manager restores this position's open or closed state on
            // the recycled view.
            mItemManger.bindView(holder.convertView, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return msgSenderDTOS.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches views by id; an id the layout lacks stays null and is looked up again on each
         * call.
         */
        private final SparseArray<View> views = new SparseArray<View>();
        private View convertView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
        }


        /**
         * Unchecked cast: a wrong view type fails at the caller's assignment. The setters below
         * catch and log this.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }


        public void setText(int viewId, String text) {

            try {
                TextView tv = getView(viewId);
                tv.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setVisibility(int viewId, int visibility) {
            try {
                View v = getView(viewId);
                v.setVisibility(visibility);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 根据图片Url加载图片
        public void setImageByUrl(int id, String imageUrl) {
            try {
                ImageView imageView = getView(id);
                GlideImageLoaderUtil.displayNormal(imageView, imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setCircleImageByUrl(int id, String imageUrl) {
            try {
                ImageView imageView = getView(id);
                GlideImageLoaderUtil.displayCircleImage(imageView, imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setImageByUrl(int id, int imageUrl) {
            try {
                ImageView imageView = getView(id);
                GlideImageLoaderUtil.displayNormalRes(imageView, imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the list backing the adapter itself, so changes to it need a matching notify call.
     */
    public List getAdapterList() {
        return msgSenderDTOS;
    }
}
