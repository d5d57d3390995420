/*
 * Binds each String in the adapter's list to one label row: the row's head_label_layout gets
 * wrap-content size and a 6 dp end margin, and the string goes into label_txt.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.widget.LinearLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;

import java.util.List;

public class HeadLabelRecycleAdapter extends BaseRecycleAdapter<String> {
    /**
     * Hands the list and the row layout id to BaseRecycleAdapter, which inflates rows and calls
     * convert for each item.
     */
    public HeadLabelRecycleAdapter(List<String> noticeData, int itemLayoutId) {
        super(noticeData, itemLayoutId);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, String str, List<String> noticeData, int position) {
        // The params are rebuilt on every bind, so a recycled row always gets the same size and
        // margin; the 6 dp are turned into pixels with the application context.
        LinearLayout.LayoutParams paramlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramlayout.setMarginEnd(DisplayUtils.dipToPx(MyApplication.getContext(), 6.0F));
        holder.getView(R.id.head_label_layout).setLayoutParams(paramlayout);
        holder.setText(R.id.label_txt,str);
    }
}
