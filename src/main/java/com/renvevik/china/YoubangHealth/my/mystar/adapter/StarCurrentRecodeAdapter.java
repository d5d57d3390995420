/*
 * Binds star records into list rows the same way as the bill adapter, except that the count text
 * color is never changed. Row 0 is a header whose date and count cells re-sort the records, and
 * the isDateClick flag remembers which cell was tapped last. A tap sets the flag, hands the list
 * given to convert to ListSortUtil.sortList with the same value, and calls notifyDataSetChanged,
 * so on rebind the header shows the matching arrow. Other rows get grey date and source text and a
 * count that gains a plus sign when positive.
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

public class StarCurrentRecodeAdapter extends BaseRecycleAdapter<StarRecodeBean> {

    private Context mContext;
    /**
     * True until the count cell is tapped. It decides which of the two header arrows is visible.
     */
    private boolean isDateClick = true;

    public StarCurrentRecodeAdapter(Context context, List<StarRecodeBean> data, int layoutId) {
        super(data, layoutId);
        mContext = context;
    }

    public void setData(List<StarRecodeBean> mList){
        // Replaces only the reference and does not notify, so the rows change only after the
        // caller refreshes.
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

        // Header row: date and source turn red. The count color is never set in this adapter, so
        // it keeps the layout's color.
        if (position == 0) {
            dateTv.setTextColor(mContext.getResources().getColor(R.color.red));
            getFromTv.setTextColor(mContext.getResources().getColor(R.color.red));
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
            // The label "数量" is shown unchanged. Any other value must parse with Integer.valueOf:
            // "7" shows as "+7", while "0" or "-2" are shown as they are.
            if ("数量".equals(stars)) {
                countTv.setText(stars);
            }else {
                if (Integer.valueOf(stars) > 0) {
                    countTv.setText("+" + stars);
                } else {
                    countTv.setText(stars);
                }
            }
        }
        dateTv.setText(item.getDate());
        getFromTv.setText(item.getStarSrc());

        // Each bind attaches fresh listeners that capture that bind's position, so only the header
        // row reacts. The tap flips the flag before sorting so the rebind picks the right arrow.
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
