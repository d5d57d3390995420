/*
 * Shows a row of icon-and-label items in a RecyclerView, taking drawable IDs and labels from two
 * parallel arrays given to the constructor. Each bound item is sized so that all items share the
 * display width less 60dp. With more than three items, the icons are fixed at 50dp and the label
 * text is reduced to 11. A tap on an item is forwarded to the optional OnItemClickListener along
 * with the item's adapter position.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ScreenUtils;

/**
 * 自定义的适配器，用于RecyclerView添加数据
 */
public class MemberRecyclerAdapter extends RecyclerView.Adapter<MemberRecyclerAdapter.ViewHolder> {
    /**
     * Its length sets both the item count and the width divisor; texts is indexed with the same
     * positions, so it needs at least as many entries.
     */
    private int[] imageIds;
    private String[] texts;
    /**
     * An Activity rather than a plain Context because onBindViewHolder reads the display through
     * the activity's window.
     */
    private Activity context;

    /**
     * 自定义一个接口，定义回调方法
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MemberRecyclerAdapter(Activity context, int[] imageIds, String[] texts) {
        this.context = context;
        this.imageIds = imageIds;
        this.texts = texts;
    }
    /**
     * 创建ViewHolder
     */

    @Override
    public MemberRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item layout params that suit the
        // RecyclerView without attaching it here.
        return new MemberRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.member_recyclerview_item, parent, false));
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //设置图片
        holder.receiverview_image.setBackgroundResource(imageIds[holder.getAdapterPosition()]);
        //设置文字
        holder.receiverview_tv.setText(texts[holder.getAdapterPosition()]);

        //获取屏幕宽度
        Display display = context.getWindow().getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // If dp2px turns 60dp into 180px on a 1080px-wide display, four items get (1080 - 180) / 4
        // = 225px each; integer division drops any remainder.
        linearParams.width = (display.getWidth() - ScreenUtils.dp2px(context, 60))/imageIds.length;
        holder.receiverview_ll.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsimage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParamsimage.height = ScreenUtils.dp2px(context, 50);
        linearParamsimage.width = ScreenUtils.dp2px(context, 50);

        // Only four or more items trigger this; with three or fewer, the image keeps its size from
        // the layout file and the text size is left as inflated.
        if(imageIds.length>3){
            holder.receiverview_tv.setTextSize(11);
            holder.receiverview_image.setLayoutParams(linearParamsimage);
        }



        //点击时如果设置了回调，则回调
        holder.receiverview_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The listener is optional; without one, a tap is only passed to AutoTrackHelper.
                if (listener != null) {
                    // The position is read when the tap happens rather than taken from the bind
                    // argument, so the reported index follows the item if it has moved since
                    // binding.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 总条数
     */
    @Override
    public int getItemCount() {
        // A null imageIds array counts as zero items.
        return imageIds==null?0:imageIds.length;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the label, icon and container found once per inflated item, so onBindViewHolder does
     * not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView receiverview_tv;
        private ImageView receiverview_image;
        private LinearLayout receiverview_ll;

        public ViewHolder(View view) {
            super(view);
            receiverview_tv=view.findViewById(R.id.recyclerview_text);
            receiverview_image=view.findViewById(R.id.recyclerview_image);
            receiverview_ll = view.findViewById(R.id.receiverview_ll);
        }
    }

}
