/*
 * Fills a ListView or similar AdapterView with each user's answer status: avatar, name, level
 * badge, a status text and an invite button. getView reuses a recycled row through the ViewHolder
 * stored in its tag, then rebinds every field for the position. The Handler and parent view given
 * to the constructor are not used for binding; they are only passed on when the invite button
 * opens an InvitePopupWindow. setList swaps the whole list and triggers a redraw.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.RuleBean;
import com.renvevik.china.YoubangHealth.active.dialog.InvitePopupWindow;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyClientAnswerStateAdapter extends BaseAdapter{

    private List<RuleBean.UserAnswerStatusBean> arrayList;
    private Context context;
    /**
     * Passed unchanged to each InvitePopupWindow the invite button creates.
     */
    private Handler handler;
    /**
     * Anchor for showing the invite popup; PopupWindow.showAtLocation takes its window token from
     * this view.
     */
    private View parentView;//点击事件需要的view

    public MyClientAnswerStateAdapter(Context c, List<RuleBean.UserAnswerStatusBean> data, Handler hand, View view){
        arrayList = data;
        context = c;
        handler = hand;
        parentView = view;
    }

    /**
     * Replaces the list reference rather than copying, then asks the AdapterView to re-query count
     * and rows.
     */
    public void setList(List<RuleBean.UserAnswerStatusBean> list){
        arrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list gives zero rows, so getView and getItem are not called for it.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row inflates it and stores the looked-up views in the tag; a recycled
        // convertView returns them from getTag without searching again.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_person_list_item, null);
            holder.person_head = convertView.findViewById(R.id.person_head);
            holder.person_level_image = convertView.findViewById(R.id.person_level_image);
            holder.person_name = convertView.findViewById(R.id.person_name);
            holder.person_ask = convertView.findViewById(R.id.person_ask);
            holder.person_invite = convertView.findViewById(R.id.person_invite);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Built on every getView call: reset view before loading, disk cache, and RGB_565 decoding
        // at 2 bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).
                imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new CircleDisplayer()).build();

        // A null or empty photo cancels any load still bound to this recycled ImageView, so it
        // cannot later replace the placeholder set next.
        if(arrayList.get(position).userPhoto == null || "".equals(arrayList.get(position).userPhoto)){
            ImageLoader.getInstance().cancelDisplayTask(holder.person_head);
            holder.person_head.setImageResource(R.drawable.login);
        }else{
            ImageLoader.getInstance().displayImage( HttpUrl.imgageUrls + arrayList.get(position).userPhoto, holder.person_head, options);
        }
        holder.person_name.setText(arrayList.get(position).userName);

        // finishStatus "0" is the only case that shows the invite button; "1" picks its text from
        // answerWrong, where "0" means answered correctly and any other value means answered
        // wrong. A status outside "0" to "3" changes neither text nor button, so a recycled row
        // keeps its previous values.
        if("0".equals(arrayList.get(position).finishStatus)) {
            holder.person_invite.setVisibility(View.VISIBLE);
            holder.person_ask.setText("暂未作答");
        } else if("1".equals(arrayList.get(position).finishStatus)) {
            holder.person_invite.setVisibility(View.INVISIBLE);
            if("0".equals(arrayList.get(position).answerWrong)){
                holder.person_ask.setText("答对未领奖励");
            }else{
                holder.person_ask.setText("答错");
            }

        } else if("2".equals(arrayList.get(position).finishStatus)) {
            holder.person_invite.setVisibility(View.INVISIBLE);
            holder.person_ask.setText("答对已领奖励");

        }else if("3".equals(arrayList.get(position).finishStatus)) {
            holder.person_invite.setVisibility(View.INVISIBLE);
            holder.person_ask.setText("答对已抽取奖励");

        }

        // A new listener is set on every bind, replacing the one from the row's earlier position;
        // it opens a fresh popup on each click.
        holder.person_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                InvitePopupWindow sharePopupWindow = new InvitePopupWindow(context,handler);
                // Placed at the bottom, horizontally centred in the window, with no offset.
                sharePopupWindow.showAtLocation(parentView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Concatenating with an empty string turns userLevel into text before matching. Codes "0"
        // to "3" map to vip1 to vip4, "4" and "5" both map to vip5, and anything else clears the
        // badge so a recycled row shows none.
        String level = ""+ arrayList.get(position).userLevel;
        switch (level) {
            case "1":
                holder.person_level_image.setImageResource(R.drawable.vip2);
                break;
            case "2":
                holder.person_level_image.setImageResource(R.drawable.vip3);
                break;
            case "3":
                holder.person_level_image.setImageResource(R.drawable.vip4);
                break;
            case "4":
            case "5":
                holder.person_level_image.setImageResource(R.drawable.vip5);
                break;
            case "0":
                holder.person_level_image.setImageResource(R.drawable.vip1);
                break;
            default:
                holder.person_level_image.setImageDrawable(null);
                break;

        }
        return convertView;
    }

    /**
     * Holds the row's views; kept in the row's tag so getView finds them without another lookup.
     */
    class ViewHolder{
        ImageView person_head;
        TextView person_ask;
        ImageView person_level_image;
        TextView person_name;
        TextView person_invite;
    }

}
