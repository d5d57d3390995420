/*
 * Binds star records into list rows through BaseRecycleAdapter, and treats the row at position 0
 * as a header whose date and count cells re-sort the list. The only state the adapter keeps is the
 * isDateClick flag. Tapping a header cell sets the flag, passes the list given to convert to
 * ListSortUtil.sortList with the same value, and calls notifyDataSetChanged so every row is bound
 * again. On that rebind the header shows the arrow beside the tapped cell. Every other row gets
 * grey date and source text and a signed count whose color depends on the sign.
 */
package com.renvevik.china.YoubangHealth.my.mystar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mystar.bean.StarRecodeBean;
import com.renvevik.china.YoubangHealth.my.mystar.utils.ListSortUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;

import java.util.List;

public class StarCurrentBillAdapter extends BaseRecycleAdapter<StarRecodeBean> {
    private Context mContext;
    /**
     * Starts true, so before any tap the header shows the date arrow and hides the count arrow.
     */
    private boolean isDateClick = true;

    public StarCurrentBillAdapter(Context context, List<StarRecodeBean> data, int layoutId) {
        super(data, layoutId);
        mContext = context;
    }

    /**
     * Only swaps the list reference. Nothing here notifies the adapter, so the caller has to
     * trigger a refresh.
     */
    public void setData(List<StarRecodeBean> mList){
        this.mList = mList;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, StarRecodeBean item, final List<StarRecodeBean> mList, final int position) {

        RelativeLayout dateLayout = holder.getView(R.id.date_layout);
        LinearLayout countLayout = holder.getView(R.id.count_layout);
        TextView dateTv = holder.getView(R.id.date_tv);
        TextView getFromTv = holder.getView(R.id.get_from_tv);
        TextView countTv = holder.getView(R.id.count_tv);
        ImageView dateArrowIv = holder.getView(R.id.date_arrow_iv);
        ImageView countArrowIv = holder.getView(R.id.count_arrow_iv);

        // Header row: all three texts turn red and the count cell shows the raw stars value as its
        // label.
        if (position == 0) {
            dateTv.setTextColor(mContext.getResources().getColor(R.color.red));
            getFromTv.setTextColor(mContext.getResources().getColor(R.color.red));
            countTv.setTextColor(mContext.getResources().getColor(R.color.red));
            countTv.setText(item.getStars());
            if (isDateClick){
                dateArrowIv.setVisibility(View.VISIBLE);
                countArrowIv.setVisibility(View.GONE);
            }else {
                dateArrowIv.setVisibility(View.GONE);
                countArrowIv.setVisibility(View.VISIBLE);
            }
        } else {
            dateArrowIv.setVisibility(View.GONE);
            countArrowIv.setVisibility(View.GONE);
            dateTv.setTextColor(mContext.getResources().getColor(R.color.color_evaluate_no_allow));
            getFromTv.setTextColor(mContext.getResources().getColor(R.color.color_evaluate_no_allow));
            String stars = item.getStars();
            // The literal label "数量" is shown unchanged. Any other value goes through
            // Integer.valueOf, so it must parse as an integer. For example, "5" becomes "+5" in
            // red, while "0" or "-3" stay as they are in the tab color.
            if ("数量".equals(stars)) {
                countTv.setText(stars);
                countTv.setTextColor(mContext.getResources().getColor(R.color.icon_shop_tab_color));
            }else {
                if (Integer.valueOf(stars) > 0) {
                    countTv.setText("+" + stars);
                    countTv.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    countTv.setText(stars);
                    countTv.setTextColor(mContext.getResources().getColor(R.color.icon_shop_tab_color));
                }
            }
        }
        // Concatenating with an empty string turns a null date or source into the text "null"
        // instead of handing null to setText.
        dateTv.setText(""+item.getDate());
        getFromTv.setText(""+item.getStarSrc());

        // A new listener is set on every bind and captures that bind's position, so only the
        // header's cells act on a tap.
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (position == 0) {
                    isDateClick = true;
                    ListSortUtil.sortList(mList,true);
                    notifyDataSetChanged();
                }
            }
        });

        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (position == 0) {
                    isDateClick = false;
                    ListSortUtil.sortList(mList,false);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
