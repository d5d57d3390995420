/*
 * Binds a list of message beans to rows of the item_spread layout for a list view. getView
 * inflates a row once, caches its child views in a Holder kept as the view's tag, and on every
 * bind sets visibility, text and image from the bean at that position. Rows whose message type is
 * "10" show an agree button whose look comes from the bean's button state. A tap on that button
 * passes the bound bean to the AgreeOnclickListener registered through setOnClickListener.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MyMessageBean;
import com.renvevik.china.YoubangHealth.view.BgImageViewAware;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 活动消息adapter
 */

public class ActivityMyMessageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Backing data, used as given; getCount treats a null list as empty.
     */
    private final List<MyMessageBean> list;
    /**
     * Image loader created once per adapter from the same context and reused for every row's
     * background image.
     */
    private final MyLoader myLoader;

    public ActivityMyMessageAdapter(Context context, List<MyMessageBean> list) {
        this.context = context;
        this.list = list;
        myLoader = new MyLoader(this.context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id, so ids stay stable only while the list order does
        // not change.
        return id;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A recycled row already carries its Holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spread, null);
            holder = new Holder();
            holder.setLinear_image(view.findViewById(R.id.linear_image));
            holder.setTv_title(view.findViewById(R.id.tv_title));
            holder.setBg_img(view.findViewById(R.id.bg_img));
            holder.setText(view.findViewById(R.id.text));
            holder.setTime(view.findViewById(R.id.time));
            holder.iv_go = view.findViewById(R.id.iv_go);
            holder.setAgree_tv(view.findViewById(R.id.agree_tv));
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MyMessageBean bean = list.get(i);
        // The image block is collapsed when the URL is null, empty or whitespace only; otherwise
        // it is shown and the image is loaded into bg_img as a background.
        if (!StringUtils.isNotBlank(bean.getImgUrl())) {
            holder.getLinear_image().setVisibility(View.GONE);
        } else {
            holder.getLinear_image().setVisibility(View.VISIBLE);
            myLoader.loadImage().displayImage(bean.getImgUrl(), new BgImageViewAware(holder.getBg_img()));
        }
        if (!StringUtils.isNotBlank(bean.getMsgTitle())){
            holder.getTv_title().setVisibility(View.GONE);
        }else {
            holder.getTv_title().setVisibility(View.VISIBLE);
            holder.getTv_title().setText(bean.getMsgTitle());
        }
        holder.getText().setText(bean.getMsgContent());
        holder.getTime().setText(bean.getReceiveTime());
        // The arrow is hidden when there is no activity content, when the content starts with
        // "local", or for type "10" messages. For example, content "local..." hides it, while any
        // other non-empty content on a message type other than "10" shows it.
        if (bean.getActivityContent() == null || "".equals(bean.getActivityContent()) || bean.getActivityContent().startsWith("local") || "10".equals(bean.getMsgType())) {
            holder.iv_go.setVisibility(View.GONE);
        } else {
            holder.iv_go.setVisibility(View.VISIBLE);
        }

        // Type "10" rows show the agree button and store the bean in its tag. The click handler
        // reads the bean from the tag at click time, so a recycled row dispatches its current bean
        // rather than one captured at an earlier bind.
        if ("10".equals(bean.getMsgType())) {
            holder.getAgree_tv().setVisibility(View.VISIBLE);
            holder.getAgree_tv().setTag(bean);
            // Button state "1" means already agreed: the button is gray, labelled as agreed and
            // disabled so it cannot be tapped again. Any other value, including null, gives the
            // red, enabled button.
            if (StringUtils.isNotBlank(bean.getButtonState()) && "1".equals(bean.getButtonState())) {
                holder.getAgree_tv().setSolidColor(context.getResources().getColor(R.color.gray_89));
                holder.getAgree_tv().setText("已同意");
                holder.getAgree_tv().setEnabled(false);
            } else {
                holder.getAgree_tv().setSolidColor(context.getResources().getColor(R.color.red));
                holder.getAgree_tv().setText("同意");
                holder.getAgree_tv().setEnabled(true);
            }

        } else {
            holder.getAgree_tv().setVisibility(View.GONE);
        }
        // A new listener is attached on every bind. It forwards only when the tag holds a bean,
        // and it calls whichever listener was last registered through setOnClickListener.
        holder.getAgree_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (view.getTag() != null) {
                    MyMessageBean bean2 = (MyMessageBean) view.getTag();
                    agreeOnclickListener.agreeOnClick(view, bean2);
                }
            }
        });

        return view;
    }

    /**
     * Receiver for agree button taps; each call to setOnClickListener replaces it.
     */
    private AgreeOnclickListener agreeOnclickListener;

    public void setOnClickListener(AgreeOnclickListener agreeOnclickListener) {
        this.agreeOnclickListener = agreeOnclickListener;
    }

    /**
     * Callback that receives the tapped button and the message bean bound to it.
     */
    public interface AgreeOnclickListener {
        void agreeOnClick(View view, MyMessageBean bean);
    }

    /**
     * Caches the row's child views so each bind skips findViewById. iv_go is public and accessed
     * directly, while the other views go through getters and setters.
     */
    private class Holder {
        private LinearLayout linear_image;
        private TextView tv_title;
        private ImageView bg_img;
        private TextView text;
        public ImageView iv_go;
        private TextView time;
        private ShapeTextView agree_tv;

        public ShapeTextView getAgree_tv() {
            return agree_tv;
        }

        public void setAgree_tv(ShapeTextView agree_tv) {
            this.agree_tv = agree_tv;
        }

        public LinearLayout getLinear_image() {
            return linear_image;
        }

        public void setLinear_image(LinearLayout linear_image) {
            this.linear_image = linear_image;
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public void setTv_title(TextView tv_title) {
            this.tv_title = tv_title;
        }

        public ImageView getBg_img() {
            return bg_img;
        }

        public void setBg_img(ImageView bg_img) {
            this.bg_img = bg_img;
        }

        public TextView getText() {
            return text;
        }

        public void setText(TextView text) {
            this.text = text;
        }

        public TextView getTime() {
            return time;
        }

        public void setTime(TextView time) {
            this.time = time;
        }
    }
}
