/*
 * Supplies the flow-tag container with one text chip per string in the list given to the
 * constructor. getCount reports the list size, and getView inflates a new chip for each position.
 * Only the final chip gets extra horizontal margins before its text is set.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.tagcontainer.FlowTagAdapter;

import java.util.List;

public class AnswerOptionListAdapter extends FlowTagAdapter {

    private List<String> mList;
    private Context mContext;

    public AnswerOptionListAdapter(List<String> vestList, Context context) {
        mList = vestList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero chips rather than failing.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public View getView(final int p, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag_view, null);
        TextView optionTv = v.findViewById(R.id.option_tv);
        // Only the last position gets new layout params, 15 dp left and 3 dp right, converted to
        // pixels; with five options, only p == 4 matches.
        if ((mList.size() - 1) == p) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = DisplayUtils.dipToPx(mContext, 15.0F);
            linearParams.rightMargin = DisplayUtils.dipToPx(mContext, 3.0F);
            optionTv.setLayoutParams(linearParams);
        }
        // Concatenating with an empty string turns a null entry into the text null.
        optionTv.setText("" + mList.get(p));
        return v;
    }
}
