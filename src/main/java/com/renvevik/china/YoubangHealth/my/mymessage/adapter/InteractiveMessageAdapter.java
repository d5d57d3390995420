/*
 * Renders a chat-style list of interactive messages in a RecyclerView, choosing one of four row
 * layouts for each message. getItemViewType compares each message's senderId with the stored user
 * id and checks a fixed templateId, which separates birthday rows from normal rows, for the
 * current user or for others. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands it the message. Normal rows also get the previous message, so the holder
 * can decide whether to show a timestamp. When the sender's phone number or Weixin id appears in
 * the text, normal rows turn it into a red clickable span whose taps reach the listener given to
 * the constructor, which is also cast to BaseActivity to choose default avatars.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.InteractiveMessage;
import com.renvevik.china.YoubangHealth.view.ClickTextView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互动消息 adapter
 * */
public class InteractiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared by reference with the caller; its order decides which message counts as
     * the previous one for timestamp grouping, and getItemCount reads its size directly.
     */
    private List<InteractiveMessage.MessageDTO> messages;
    /**
     * Held weakly so the adapter does not keep the listener alive; tap handlers check get() for
     * null before forwarding. The same object is cast to BaseActivity when a normal row has no
     * sender image, so the listener passed in is expected to be a BaseActivity that implements
     * BaseRecycleItemClick.
     */
    private WeakReference<BaseRecycleItemClick> click;


    public InteractiveMessageAdapter(List<InteractiveMessage.MessageDTO> messages, BaseRecycleItemClick listener) {
        this.messages = messages;
        click = new WeakReference<>(listener);
    }

    /**
     * View types: 0 is a birthday message from another sender, 1 a normal message from another
     * sender, 2 a normal message from the current user and 3 a birthday message from the current
     * user. getItemViewType only returns these four values, so the trailing null is not reached
     * for this adapter's items.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                //别人发送的生日消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_birthday_message_normal, parent, false);
                return new BirthdayHolder(view);
            case 1:
                //别人发送的客服消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_message_normal, parent, false);
                return new CustomNormalHolder(view);
            case 2:
                //自己发送的正常的消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_message_normal, parent, false);
                return new UserNormalHolder(view);
            case 3:
                //自己发生的系统消息
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_birthday_message_normal, parent, false);
                return new SenderBirthdayHolder(view);
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The view type is recomputed from the same message, so each case casts to the holder
        // class that onCreateViewHolder creates for that type.
        int itemViewType = getItemViewType(position);

        InteractiveMessage.MessageDTO message = messages.get(position);
        switch (itemViewType) {
            case 0:
                BirthdayHolder birthdayHolder = (BirthdayHolder) holder;
                birthdayHolder.setMessage(message);
                break;
            case 2:
                //消息自己的正常消息
                UserNormalHolder userNormalHolder = (UserNormalHolder) holder;
                // Normal rows get the message just before them, whatever its type, so they can
                // hide a timestamp close to the previous one. The first row has no predecessor, so
                // null is passed and its time is shown whenever it can be formatted.
                if (position!=0){
                    InteractiveMessage.MessageDTO lastMessage = messages.get(position - 1);
                    userNormalHolder.setMessage(message, lastMessage);
                }else{
                    userNormalHolder.setMessage(message, null);
                }
                break;
            case 1:
                CustomNormalHolder customNormalHolder = (CustomNormalHolder) holder;
                // Same previous-message rule as for own messages: position 0 passes null, and any
                // other position passes the message at position - 1.
                if (position!=0){
                    InteractiveMessage.MessageDTO lastMessage = messages.get(position - 1);
                    customNormalHolder.setMessage(message, lastMessage);
                }else{
                    customNormalHolder.setMessage(message, null);
                }
                break;
            case 3:
                SenderBirthdayHolder senderBirthdayHolder = (SenderBirthdayHolder) holder;
                senderBirthdayHolder.setMessage(message);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the logged-in user's id on every call. A message whose senderId equals it, or
        // whose senderId is empty, is treated as sent by the current user.
        String memberId = SaveManager.getInstance().getUserId();
        InteractiveMessage.MessageDTO message = messages.get(position);
        // An empty senderId falls into the own-message branch. For example, a message with no
        // senderId and the fixed birthday templateId becomes type 3, and the same message without
        // that templateId becomes type 2.
        if (TextUtils.isEmpty(message.senderId)) {
            if ("16454441d6c94a79ad98d1a1d4e18d35".equals(message.templateId)) {
                //生日消息
                return 3;
            } else {
                return 2;
            }
        } else {
            if (memberId.equals(message.senderId)) {
                if ("16454441d6c94a79ad98d1a1d4e18d35".equals(message.templateId)) {
                    //生日消息
                    return 3;
                } else {
                    return 2;
                }
            } else {
                // A message from another sender becomes 0 with the birthday templateId and 1
                // otherwise. equals is called on the literal, so a null templateId simply yields
                // the normal type.
                if ("16454441d6c94a79ad98d1a1d4e18d35".equals(message.templateId)) {
                    //生日消息
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * 别人发送的生日消息
     */
    class BirthdayHolder extends BaseRecycleViewHolder {
        private TextView time, birthday_message;
        private ImageView head_icon;

        public BirthdayHolder(View itemView) {
            super(itemView);
            time = getView(R.id.time);
            head_icon = getView(R.id.head_icon);
            birthday_message = getView(R.id.birthday_message);
        }

        /**
         * Birthday rows always try to show their own time, with no comparison to the previous row.
         * If DateUtils.dateFormat throws for message.time, the time view is hidden instead.
         */
        public void setMessage(InteractiveMessage.MessageDTO message) {

            try {
                time.setVisibility(View.VISIBLE);
                String timeText = DateUtils.dateFormat(message.time, "yyyy年MM月dd日 HH:mm");
                time.setText(timeText);
            } catch (Exception e) {
                time.setVisibility(View.GONE);
            }

            // Without a sender image the essential_information drawable is shown; otherwise
            // senderImg is handed to GlideImageLoaderUtil.displayCircleImage.
            if (TextUtils.isEmpty(message.senderImg)){
                head_icon.setImageResource(R.drawable.essential_information);
            }else{
                GlideImageLoaderUtil.displayCircleImage(head_icon,message.senderImg );
            }

            birthday_message.setText(message.text);

        }

    }

    /**
     * 用户自己发送的消息
     */
    class SenderBirthdayHolder extends BaseRecycleViewHolder {
        private TextView time, birthday_message;
        private ImageView head_icon;

        public SenderBirthdayHolder(View itemView) {
            super(itemView);
            time = getView(R.id.time);
            head_icon = getView(R.id.head_icon);
            birthday_message = getView(R.id.birthday_message);
        }

        /**
         * Binds the same way as BirthdayHolder.setMessage: the time is shown unless formatting
         * throws, the default avatar is used when senderImg is empty, and the text is set as is.
         */
        public void setMessage(InteractiveMessage.MessageDTO message) {
            try {
                time.setVisibility(View.VISIBLE);
                String timeText = DateUtils.dateFormat(message.time, "yyyy年MM月dd日 HH:mm");
                time.setText(timeText);
            } catch (Exception e) {
                time.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(message.senderImg)){
                head_icon.setImageResource(R.drawable.essential_information);
            }else{
                GlideImageLoaderUtil.displayCircleImage(head_icon,message.senderImg );
            }

            birthday_message.setText(message.text);

        }
    }


    /**
     * 用户自己发送的消息
     */
    class UserNormalHolder extends BaseRecycleViewHolder {
        private TextView time, my_message;
        private ImageView head_icon;

        public UserNormalHolder(View itemView) {
            super(itemView);
            time = getView(R.id.time);
            head_icon = getView(R.id.head_icon);
            my_message = getView(R.id.my_message);

        }

        /**
         * Binds an own normal message: timestamp visibility, avatar, bubble width and, when the
         * text contains the sender's phone number or Weixin id, clickable spans.
         */
        public void setMessage(InteractiveMessage.MessageDTO message, InteractiveMessage.MessageDTO lastMessage) {
            try {
                // Formatting includes seconds so that timeMinusOneM can compare the two times. The
                // time view is visible for the first row, or when timeMinusOneM returns true for
                // this message and the previous one, and hidden otherwise.
                String messageTime = DateUtils.dateFormat(message.time, "yyyy年MM月dd日 HH:mm:ss");
                if (null==lastMessage){
                    time.setVisibility(View.VISIBLE);
                }else{
                    String lastMessageTime = DateUtils.dateFormat(lastMessage.time, "yyyy年MM月dd日 HH:mm:ss");
                    if (DateUtils.timeMinusOneM(messageTime,lastMessageTime)){
                        time.setVisibility(View.VISIBLE);
                    }else{
                        time.setVisibility(View.GONE);
                    }
                }
                // The pattern yyyy年MM月dd日 HH:mm:ss produces 20 characters, and keeping the first
                // 17 ends at the minutes, dropping the :ss part. A shorter result makes substring
                // throw, and the catch then hides the time view.
                time.setText(messageTime.substring(0,17));

            } catch (Exception e) {
                // Any failure, whether in formatting either time or in the substring, hides the
                // time rather than showing a partial value.
                time.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(message.senderImg)){

                // With no sender image, an own message shows agent_head when the hosting
                // activity's isAgent is set and the default drawable otherwise; CustomNormalHolder
                // uses the opposite mapping for other senders.
                if (((BaseActivity) click.get()).isAgent) {
                    head_icon.setImageResource(R.mipmap.agent_head);
                } else {
                    head_icon.setImageResource(R.drawable.essential_information);
                }
            }else{
                GlideImageLoaderUtil.displayCircleImage(head_icon,message.senderImg );
            }

            // Caps the bubble at the screen width divided by 1.7, truncated to int: a screen 1080
            // px wide gives 635 px.
            my_message.setMaxWidth((int) (DisplayUtils.getScreenWidthPixels(MyApplication.getContext()) / 1.7));
            // containPhoneAndWei is true only when at least one of the phone number and the Weixin
            // id is non-empty and found in the text, so at least one index below ends up
            // non-negative.
            if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                int phoneStart = -1;
                if (TextUtils.isEmpty(message.senderPhone)) {

                } else {
                    // indexOf finds only the first occurrence, and later repeats of the same
                    // number stay plain text. For text "a 123 b" and phone "123" this gives 2, and
                    // the span covers 2 to 5.
                    phoneStart = message.text.indexOf(message.senderPhone);
                }
                int weiStart = -1;
                if (TextUtils.isEmpty(message.senderWeixin)) {
                } else {
                    weiStart = message.text.indexOf(message.senderWeixin);
                }
                // When both are found, one SpannableString carries both spans. Otherwise exactly
                // one index is set, so only one of the two single setters runs. Calling both
                // single setters would let the second setText replace the first span.
                if (phoneStart != -1 && weiStart != -1) {
                    setPhoneCallAndWeiLightHeight(message, phoneStart, weiStart, my_message,getAdapterPosition());
                } else {

                    if (phoneStart != -1) {
                        setPhoneCall(message, phoneStart, my_message,getAdapterPosition());
                    }
                    if (weiStart != -1) {
                        setWeiCopy(message, weiStart, my_message,getAdapterPosition());
                    }
                }
            } else {
                //都不存在
                my_message.setText(message.text);
            }

        }
    }

    /**
     * 消息中包括电话号码
     */
    private void setPhoneCall(InteractiveMessage.MessageDTO message, int phoneStart, TextView my_message, int position) {
        // Builds the spans on a fresh SpannableString of the full text, so setText below replaces
        // whatever text and spans this recycled TextView showed before.
        SpannableString spannableString = new SpannableString(message.text);
        // The red span runs from phoneStart to phoneStart plus the phone's length, exclusive at
        // both ends, so text inserted at its edges does not join the span.
        spannableString.setSpan(new ClickTextView("#FF0000",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                // The tapped view is tagged with a map keyed "phone" so the
                                // listener can tell a phone tap from a Weixin tap (key "wei") at
                                // the same position.
                                Map map = new HashMap();
                                map.put("phone", message.senderPhone);
                                view.setTag(map);
                                // The check is repeated at tap time against the message captured
                                // when the row was bound. The listener only fires if the check
                                // still holds and the weak reference has not been cleared.
                                if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                                    BaseRecycleItemClick listener = click.get();
                                    if (listener != null) {
                                        // position is the adapter position read when the row was
                                        // bound, not at tap time.
                                        listener.onItemClick(view, position);
                                    }
                                }
                            }
                        }), phoneStart, phoneStart + message.senderPhone.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //控制文本的显示
        my_message.setText(spannableString);
        //使可点击文字生效
        my_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 消息中包括微信
     */
    private void setWeiCopy(InteractiveMessage.MessageDTO message, int weiStart, TextView my_message, int position) {
        // Works like setPhoneCall, except that the span covers the Weixin id and the tag map uses
        // the key "wei".
        SpannableString spannableString = new SpannableString(message.text);
        spannableString.setSpan(new ClickTextView("#FF0000",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                Map map = new HashMap();
                                map.put("wei", message.senderWeixin);
                                view.setTag(map);
                                if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                                    BaseRecycleItemClick listener = click.get();
                                    if (listener != null) {
                                        listener.onItemClick(view, position);
                                    }
                                }
                            }
                        }), weiStart, weiStart + message.senderWeixin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //控制文本的显示
        my_message.setText(spannableString);
        //使可点击文字生效
        my_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 消息中包括电话号码和微信
     */
    private void setPhoneCallAndWeiLightHeight(InteractiveMessage.MessageDTO message,
                                               int phoneStart, int weiStart, TextView my_message, int position) {
        // Sets both spans on a single SpannableString so that one setText shows them together;
        // each range comes from its own indexOf call.
        SpannableString spannableString = new SpannableString(message.text);
        spannableString.setSpan(new ClickTextView("#FF0000",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                Map map = new HashMap();
                                map.put("phone", message.senderPhone);
                                view.setTag(map);
                                if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                                    BaseRecycleItemClick listener = click.get();
                                    if (listener != null) {
                                        listener.onItemClick(view, position);
                                    }
                                }
                            }
                        }), phoneStart, phoneStart + message.senderPhone.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span, for the Weixin id, is added to the same string as the phone span and
        // tags the view with the key "wei".
        spannableString.setSpan(new ClickTextView("#FF0000",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoTrackHelper.trackViewOnClick(view);
                                Map map = new HashMap();
                                map.put("wei", message.senderWeixin);
                                view.setTag(map);
                                if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                                    BaseRecycleItemClick listener = click.get();
                                    if (listener != null) {
                                        listener.onItemClick(view, position);
                                    }
                                }
                            }
                        }), weiStart, weiStart + message.senderWeixin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //控制文本的显示
        my_message.setText(spannableString);
        //使可点击文字生效
        my_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 判断是否包含电话和微信
     */
    public boolean containPhoneAndWei(String content, String senderPhone, String senderWeixin) {
        // Returns false for empty content or when both contacts are empty; otherwise returns true
        // if either non-empty contact occurs anywhere in content. For example, content "x 555"
        // with senderPhone "555" and an empty senderWeixin gives true.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (TextUtils.isEmpty(senderPhone) && TextUtils.isEmpty(senderWeixin)) {
            return false;
        }
        if (!TextUtils.isEmpty(senderPhone) && content.contains(senderPhone)) {
            return true;
        }
        if (!TextUtils.isEmpty(senderWeixin) && content.contains(senderWeixin)) {
            return true;
        }
        return false;
    }


    /**
     * 别人发送的消息
     */
    class CustomNormalHolder extends BaseRecycleViewHolder {
        private TextView time, my_message;
        private ImageView head_icon;

        public CustomNormalHolder(View itemView) {
            super(itemView);
            time = getView(R.id.time);
            head_icon = getView(R.id.head_icon);
            my_message = getView(R.id.my_message);
        }

        /**
         * Binds another sender's normal message with the same timestamp, width and span logic as
         * UserNormalHolder.setMessage.
         */
        public void setMessage(InteractiveMessage.MessageDTO message, InteractiveMessage.MessageDTO lastMessage) {

            try {
                String messageTime = DateUtils.dateFormat(message.time, "yyyy年MM月dd日 HH:mm:ss");
                if (null==lastMessage){
                    time.setVisibility(View.VISIBLE);
                }else {
                    String lastMessageTime = DateUtils.dateFormat(lastMessage.time, "yyyy年MM月dd日 HH:mm:ss");
                    if (DateUtils.timeMinusOneM(messageTime,lastMessageTime)){
                        time.setVisibility(View.VISIBLE);
                    }else{
                        time.setVisibility(View.GONE);
                    }
                }

                time.setText(messageTime.substring(0,17));

            } catch (Exception e) {
                time.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(message.senderImg)){

                // For other senders the avatar mapping is reversed: the default drawable when the
                // hosting activity's isAgent is set, and agent_head otherwise.
                if (((BaseActivity) click.get()).isAgent) {
                    head_icon.setImageResource(R.drawable.essential_information);
                } else {
                    head_icon.setImageResource(R.mipmap.agent_head);
                }
            }else{
                GlideImageLoaderUtil.displayCircleImage(head_icon,message.senderImg );
            }

            // Same width cap as for own messages: the screen width divided by 1.7.
            my_message.setMaxWidth((int) (DisplayUtils.getScreenWidthPixels(MyApplication.getContext()) / 1.7));
            if (containPhoneAndWei(message.text, message.senderPhone, message.senderWeixin)) {
                int phoneStart = -1;
                if (TextUtils.isEmpty(message.senderPhone)) {

                } else {
                    phoneStart = message.text.indexOf(message.senderPhone);
                }
                int weiStart = -1;
                if (TextUtils.isEmpty(message.senderWeixin)) {
                } else {
                    weiStart = message.text.indexOf(message.senderWeixin);
                }
                // Both found: combined spans. Otherwise exactly one single setter runs, as in
                // UserNormalHolder.
                if (phoneStart != -1 && weiStart != -1) {
                    setPhoneCallAndWeiLightHeight(message, phoneStart, weiStart, my_message,getAdapterPosition());
                } else {

                    if (phoneStart != -1) {
                        setPhoneCall(message, phoneStart, my_message,getAdapterPosition());
                    }
                    if (weiStart != -1) {
                        setWeiCopy(message, weiStart, my_message,getAdapterPosition());
                    }
                }
            } else {
                //都不存在
                my_message.setText(message.text);
            }

        }
    }

}
