/*
 * Feeds a list view with information rows read directly from the list passed to the constructor,
 * so changes to that list show only after the view refreshes. getView inflates the row layout only
 * when no recycled view is offered. It keeps the looked-up child views in a ViewHolder stored as
 * the view's tag, then rebinds picture, description, watch count and tags for the current position
 * on every call, so nothing from a previous row survives.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.bean.AiaInformationListBean;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.tagcontainer.TagContainerLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class AIAInformationAdapter extends BaseAdapter {
    private List<AiaInformationListBean.DataBean.InformationsBean> information;
    private Context mContext;
    private WeakReference<BaseRecycleItemClick> weakReference;

    public AIAInformationAdapter(List<AiaInformationListBean.DataBean.InformationsBean> information, Context context) {
        this.information = information;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives zero rows.
        return information.size();
    }

    @Override
    public Object getItem(int position) {
        return information.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AiaInformationListBean.DataBean.InformationsBean informationsBean;
        // 11 dp converted to pixels for the current screen density, used as the picture's corner
        // radius.
        int radius = DisplayUtils.dipToPx(mContext, 11.0F);
        if (convertView == null) {
            viewHolder=new ViewHolder();
            // Inflated without a parent, so the row gets no layout params from the list container
            // at this point.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.information_item, null);
            viewHolder.description = convertView.findViewById(R.id.description);
            viewHolder.watch_count = convertView.findViewById(R.id.watch_num);
            viewHolder.information_pic=convertView.findViewById(R.id.information_pic);
            viewHolder.tagContainerLayout= convertView.findViewById(R.id.tag_liner);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
                informationsBean = information.get(position);
                GlideImageLoaderUtil.displayUnNormalImage(viewHolder.information_pic,informationsBean.getInformationImg(),radius);
                GlideImageLoaderUtil.displayUnNormalImage(viewHolder.information_pic,informationsBean.getInformationImg(),radius);
                viewHolder.description.setText(informationsBean.getDescription());
                viewHolder.watch_count.setText(informationsBean.getWatchCount()+"");
                // A recycled row still holds the previous item's tags, so they are cleared before
                // this item's tags are added; a null tag list leaves the row with none.
                viewHolder.tagContainerLayout.removeAllTags();
                if(informationsBean.getTags()!=null){
                    for(AiaInformationListBean.DataBean.InformationsBean.TagsBean tagBean:informationsBean.getTags()){
                        // Each tag shows as "# " plus its name, and Color.parseColor throws
                        // IllegalArgumentException if the colour string cannot be parsed.
                        viewHolder.tagContainerLayout.addTag("# "+tagBean.getTagName(),Color.parseColor(tagBean.getTagColor()));
                    }
                }


        return convertView;
    }
    /**
     * Caches the child views so findViewById runs once per inflated row instead of on every bind.
     */
    private class ViewHolder {
        private TextView description;
        private TextView watch_count;
        private ImageView information_pic;
        private TagContainerLayout tagContainerLayout;

    }
}
