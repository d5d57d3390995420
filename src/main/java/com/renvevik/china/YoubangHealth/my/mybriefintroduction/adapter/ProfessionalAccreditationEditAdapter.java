/*
 * Adapter that shows each ProfessionalAccreditationLabelBean as a checkbox next to its name.
 * setData supplies the list and setCheckedListener supplies the callback. getView binds each row
 * through a ViewHolder reused from the view's tag, and it reports checkbox taps together with the
 * row position. The beans are never changed here, so the caller updates them and refreshes the
 * list.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.ProfessionalAccreditationLabelBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.List;

public class ProfessionalAccreditationEditAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProfessionalAccreditationLabelBean> mList;
    private AccreditationCheckedListener checkedListener;

    public ProfessionalAccreditationEditAdapter(Context context){
        this.mContext=context;
    }

    public  void setData(List<ProfessionalAccreditationLabelBean> data){
        this.mList=data;
    }

    @Override
    public int getCount() {
        if (mList == null)return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mList == null)return null;
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_professional_accreditation_edit,null);
            holder=new ViewHolder();
            holder.checkBox=view.findViewById(R.id.accreditation_cb);
            holder.accreditationName=view.findViewById(R.id.accreditation_name_txt);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        // A null bean returns the row as it is, so a recycled view keeps whatever it showed last.
        if(mList == null || mList.get(position) == null)
            return view;

        ProfessionalAccreditationLabelBean accreditationLabelBean = mList.get(position);
        holder.checkBox.setChecked(accreditationLabelBean.isState());
        // The tag holds the bean's state as it was when the row was bound, not the box's state
        // after a tap. For example, for an unchecked bean the tap ticks the box on screen, but the
        // listener receives false.
        holder.checkBox.setTag(accreditationLabelBean.isState());
        // A new listener is attached on every bind, replacing the old one, so the captured
        // position always matches the row's current item.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                boolean isChecked=(boolean)v.getTag();
                checkedListener.checkedListener(v,position,isChecked);
            }
        });
        holder.accreditationName.setText(accreditationLabelBean.getName());
        return view;
    }

    private class ViewHolder{
        private CheckBox checkBox;
        private TextView accreditationName;
    }

    /**
     * Must be set before the user taps a checkbox, because the click handler calls it directly.
     */
    public void setCheckedListener(AccreditationCheckedListener checkedListener){
        this.checkedListener=checkedListener;
    }

    public interface AccreditationCheckedListener{
        void checkedListener(View view,int postion,boolean isChecked);
    }
}
