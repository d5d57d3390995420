/*
 * Adapter for a ListView-style widget that shows each HealthLabelBean name as a tappable label.
 * setHealthLabelData supplies the list and setHealthLabelOnClickListener supplies the callback.
 * getView inflates a row once, then reuses it through the ViewHolder kept in the view's tag. It
 * colors each label by its bean's state, and on a tap it passes the position, name and state to
 * the listener. The adapter never changes a bean itself, so the caller updates the list and
 * refreshes the view.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.HealthLabelBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.List;

public class HealthLabelEditAdapter extends BaseAdapter {

    private List<HealthLabelBean> mList;
    private Context mContext;
    private HealthLabelOnClickListener healthLabelOnClickListener;

    public HealthLabelEditAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is either newly built with the found TextView or taken back from the recycled
        // view's tag, so findViewById runs only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_health_lable, null);
            holder = new ViewHolder();
            holder.healthLabel = convertView.findViewById(R.id.health_label_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(mList == null || mList.size() == 0){
            return convertView;
        }

        final HealthLabelBean healthLabelBean = mList.get(position);
        final String  healthLabel = healthLabelBean.getName();
        // Both branches set the background and text color, so a recycled row that last showed the
        // other state does not keep that look.
        if(healthLabelBean.isState()){
            holder.healthLabel.setBackground(mContext.getResources().getDrawable(R.drawable.health_label_red_radius_rectangle,null));
            holder.healthLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.healthLabel.setBackground(mContext.getResources().getDrawable(R.drawable.health_label_gray_radius_rectangle,null));
            holder.healthLabel.setTextColor(mContext.getResources().getColor(R.color.gray_89));
        }
        // The string concatenation means a null name is shown as the text null, not as an empty
        // label.
        holder.healthLabel.setText(""+healthLabel);
        holder.healthLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The listener must be set before any label is tapped, because it is called here
                // directly; position, name and bean are the ones captured when this row was bound.
                healthLabelOnClickListener.healthLabelOnClick(v,position,healthLabel,healthLabelBean.isState());
            }
        });
        return convertView;
    }

    private class ViewHolder{
      private TextView healthLabel;
    }

    /**
     * Only the reference is stored and no refresh is triggered, so the caller must notify the
     * adapter for the rows on screen to change.
     */
    public void setHealthLabelData(List<HealthLabelBean> list){
        this.mList=list;
    }


    public void setHealthLabelOnClickListener(HealthLabelOnClickListener listener) {
        this.healthLabelOnClickListener = listener;
    }

    public interface HealthLabelOnClickListener{
        void healthLabelOnClick(View view,int position,String healthLabel,boolean labelState);
    }
}
