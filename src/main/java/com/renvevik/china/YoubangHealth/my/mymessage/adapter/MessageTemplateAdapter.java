/*
 * Binds each category item into a fixed-width cell showing its name, image and an optional "new"
 * badge, and shades the selected cell. Cells split the screen width evenly for up to five items;
 * beyond that each cell takes a fifth-and-a-half of the width. A click records the tapped position
 * as the selection, redraws every cell and then forwards the click to the listener, if it is still
 * reachable.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.ClaDTO;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageTemplateAdapter extends BaseRecycleAdapter<ClaDTO.ClaInner> {

    /**
     * Held weakly, so the adapter does not keep the listener alive. Clicks are dropped once it has
     * been collected.
     */
    private WeakReference<BaseRecycleItemClick> click;
    /**
     * Selected position, starting at 0 by Java default, so the first cell is shaded before any
     * click.
     */
    private int index;
    private int width;
    private int height;

    public MessageTemplateAdapter(List<ClaDTO.ClaInner> list, int layoutId, BaseRecycleItemClick click) {
        super(list, layoutId);
        this.click = new WeakReference<BaseRecycleItemClick>(click);
        width = DisplayUtils.getScreenWidthPixels(MyApplication.getContext());
        // Badge size base: 60dp in pixels. For example, at density 3 this is 180 px.
        height = DisplayUtils.dipToPx(MyApplication.getContext(),60.0f);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, final ClaDTO.ClaInner item, List<ClaDTO.ClaInner> mDatas, final int position) {
        LinearLayout contentLayout = holder.getView(R.id.content);
        if(item.claIsNew == 1){
            holder.setVisibility(R.id.is_new, View.VISIBLE);
            // The badge is three eighths of the 60dp base. With 180 px, 540/8 gives 67 px after
            // integer division.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height*3/8,
                    height*3/8);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.getView(R.id.is_new).setLayoutParams(layoutParams);
        }else{
            holder.setVisibility(R.id.is_new, View.GONE);
        }

        // With 1080 px and 4 items, each cell is 270 px. With 8 items, 1080/5.5 is about 196.36,
        // truncated to 196 px, so the row scrolls.
        if(mDatas.size() <= 5){
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(width / mDatas.size(), ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams((int)(width /5.5), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        holder.setText(R.id.temp_tip, item.claName);
        holder.setImageByUrl(R.id.temp_icon, item.claImg);
        // Every bind resets the background, so a recycled cell never keeps the shade of its
        // previous position.
        if(index == position){
            contentLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.gray_small_circular));
        }else{
            contentLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.tran_half));
        }

        // The tag carries the bound position into the click handler, where it becomes the new
        // selection.
        contentLayout.setTag(position);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                index = (int) v.getTag();
                notifyDataSetChanged();
                BaseRecycleItemClick baseRecycleItemClick = click.get();
                if(baseRecycleItemClick != null){
                    baseRecycleItemClick.onItemClick(v,position);
                }

            }
        });
    }
}
