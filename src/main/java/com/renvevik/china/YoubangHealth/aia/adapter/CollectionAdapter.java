/*
 * Feeds a grid of bookmarked items from one of two lists, chosen by targetType. A value of 1
 * selects the information article list; any other value selects the course bookmark list in
 * getCount and getItem. getView fills rows only for 1 and 2. Every row layout holds both an
 * article section and a course section, and getView shows one and hides the other. For course rows
 * it builds a tag line, checks expiry against the current time, and picks a lock or play state
 * from the course status. Each course bind also writes the static AIaCollectionActivity.isDowen
 * flag.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.activity.AIaCollectionActivity;
import com.renvevik.china.YoubangHealth.aia.bean.CilentNoteDataBean;
import com.renvevik.china.YoubangHealth.aia.bean.InformationDataBean;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.niceimage.NiceImageView;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private List<InformationDataBean.DataBean.BookmarkListBean> informationDataBeans;
    private List<CilentNoteDataBean.DataBean.BookmarkListBean> cilentNoteDataBeans;
    /**
     * Fixed at construction. getCount, getItem and getView read only the list it selects, so the
     * other list is never touched.
     */
    private int targetType;
    private Context mContext;

    public CollectionAdapter(List<InformationDataBean.DataBean.BookmarkListBean> informationDataBeans, List<CilentNoteDataBean.DataBean.BookmarkListBean> cilentNoteDataBean, int targetType, Context mcontext) {
        this.informationDataBeans = informationDataBeans;
        this.cilentNoteDataBeans = cilentNoteDataBean;
        this.targetType = targetType;
        this.mContext = mcontext;
    }

    @Override
    public int getCount() {
        if (targetType == 1) {
            return informationDataBeans.size();
        } else {
            return cilentNoteDataBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (targetType == 1) {
            return informationDataBeans.get(position);
        } else {
            return cilentNoteDataBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collection_grid_item, null);
            holder = new ViewHolder();
            holder.description = convertView.findViewById(R.id.description);
            holder.information_lay = convertView.findViewById(R.id.information_lay);
            holder.watch_count = convertView.findViewById(R.id.watch_count);
            holder.information_pic = convertView.findViewById(R.id.information_pic);
            holder.collect_lay = convertView.findViewById(R.id.collect_lay);
            holder.islock_img = convertView.findViewById(R.id.islock_img);
            holder.isplay_tv = convertView.findViewById(R.id.isplay_tv);
            holder.collect_description = convertView.findViewById(R.id.collect_description);
            holder.collect_tags = convertView.findViewById(R.id.collect_tags);
            // Saves the layout's original text colors once per inflated view, so a recycled row
            // that was greyed out as expired can be restored.
            holder.isplay_tv_colors = holder.isplay_tv.getTextColors();
            holder.collect_tags_colors = holder.collect_tags.getTextColors();
            holder.collect_description_colors = holder.collect_description.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (targetType == 1) {
            holder.information_lay.setVisibility(View.VISIBLE);
            holder.collect_lay.setVisibility(View.GONE);
            InformationDataBean.DataBean.BookmarkListBean informationDataBean = informationDataBeans.get(position);
            GlideImageLoaderUtil.displayNormal(holder.information_pic, informationDataBean.getInformationPicture());
            holder.description.setText(informationDataBean.getTitle() + "");
            holder.watch_count.setText(informationDataBean.getWatchCount() + "");

        } else if (targetType == 2) {

            holder.collect_lay.setVisibility(View.VISIBLE);
            holder.information_lay.setVisibility(View.GONE);

            CilentNoteDataBean.DataBean.BookmarkListBean cilentNoteDataBean = cilentNoteDataBeans.get(position);
            // Course rows reuse the article picture view for the banner; concatenating with ""
            // passes the text "null" when there is no logo.
            GlideImageLoaderUtil.displayNormal(holder.information_pic, cilentNoteDataBean.getBannerLogo() + "");

            holder.collect_description.setText(cilentNoteDataBean.getCourseName() + "");
            String difficulty = "";
            // Values 1 to 4 map to beginner through advanced labels; any other value leaves the
            // label empty.
            switch (cilentNoteDataBean.getCourseDifficult()) {
                case 1:
                    difficulty = "零基础";
                    break;
                case 2:
                    difficulty = "初级";
                    break;
                case 3:
                    difficulty = "中级";
                    break;
                case 4:
                    difficulty = "高级";
                    break;
            }
            // Joins length, time unit, fat value, fat unit and difficulty. For example, length 20,
            // fat 150 and difficulty 2 give "20", the time string, "150", the fat string and "初级".
            holder.collect_tags.setText(cilentNoteDataBean.getCourseLength() + mContext.getString(R.string.collection_time)
                    + cilentNoteDataBean.getCourseFat() + mContext.getString(R.string.collection_fat) + difficulty);

            // A course counts as expired when it has a down date, read as epoch milliseconds, and
            // the current time has reached it. Such rows get the tips color, an expired icon and
            // the text "已过期".
            if (cilentNoteDataBean.getDownDate() != null && System.currentTimeMillis() >= cilentNoteDataBean.getDownDate()) {
                GlideImageLoaderUtil.displayNormalRes(holder.islock_img, R.drawable.info_collection_e);
                holder.isplay_tv.setTextColor(mContext.getResources().getColor(R.color.colorTipsfont));
                holder.collect_tags.setTextColor(mContext.getResources().getColor(R.color.colorTipsfont));
                holder.collect_description.setTextColor(mContext.getResources().getColor(R.color.colorTipsfont));
                holder.isplay_tv.setText("已过期");
                // This static flag is overwritten on every course bind, so it holds the state of
                // the last bound row, not of any particular item.
                AIaCollectionActivity.isDowen = true;
            } else {
                AIaCollectionActivity.isDowen = false;
                // Restores the saved colors, because this recycled view may have been greyed out
                // by an expired item.
                holder.isplay_tv.setTextColor(holder.isplay_tv_colors);
                holder.collect_tags.setTextColor(holder.collect_tags_colors);
                holder.collect_description.setTextColor(holder.collect_description_colors);
                // Status 1 or 2 shows the lock icon and the exchange text; any other status shows
                // the play icon and "立即训练".
                if (cilentNoteDataBean.getCourseStatus() == 1 || cilentNoteDataBean.getCourseStatus() == 2) {
                    GlideImageLoaderUtil.displayNormalRes(holder.islock_img, R.drawable.info_lock);
                    holder.isplay_tv.setText(mContext.getResources().getString(R.string.exchange_course));
                } else {
                    GlideImageLoaderUtil.displayNormalRes(holder.islock_img, R.drawable.info_play_course);
                    holder.isplay_tv.setText("立即训练");
                }
            }

        }
        return convertView;
    }

    /**
     * Holds the row views plus the original color lists saved when the view was inflated.
     */
    private class ViewHolder {
        private TextView description;
        private LinearLayout information_lay;
        private TextView watch_count;
        private NiceImageView information_pic;
        private LinearLayout collect_lay;
        private ImageView islock_img;
        private TextView isplay_tv;
        private TextView collect_description;
        private TextView collect_tags;
        private ColorStateList isplay_tv_colors;
        private ColorStateList collect_tags_colors;
        private ColorStateList collect_description_colors;

    }
}
