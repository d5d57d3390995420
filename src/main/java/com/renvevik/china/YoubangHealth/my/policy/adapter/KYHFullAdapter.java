/*
 * Binds a list of policy entries into list rows showing the plan name, the policy number, the
 * first ten characters of the effective date, the agent name and the agent code. Each row's
 * background is chosen from the entry's status code. setData supplies the list, which getCount,
 * getItem and getView then read. The convertView/ViewHolder pattern keeps inflated rows and their
 * looked-up child views for reuse.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.bean.KYHFullBean;

import java.util.ArrayList;

public class KYHFullAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<KYHFullBean.FMessages> kyhPolList;

    public KYHFullAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores only the reference; no change notification is sent, so the caller refreshes the list
     * afterwards.
     */
    public void setData(ArrayList<KYHFullBean.FMessages> kyhPolList) {
        this.kyhPolList = kyhPolList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list widget can query the adapter before any data
        // arrives.
        return kyhPolList != null ? kyhPolList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return kyhPolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and has its child views looked up; a recycled row gets its
        // holder back from the tag set below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_kyhfull_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_bg = convertView.findViewById(R.id.iv_bg);
            viewHolder.ll_add = convertView.findViewById(R.id.ll_add);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            viewHolder.tv_data = convertView.findViewById(R.id.tv_data);
            viewHolder.tv_employee = convertView.findViewById(R.id.tv_employee);
            viewHolder.tv_employeenum = convertView.findViewById(R.id.tv_employeenum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KYHFullBean.FMessages fMessages = kyhPolList.get(position);
        // A null entry returns the view unchanged, keeping whatever it last displayed.
        if (fMessages == null) {
            return convertView;
        }
        //保单标题
        viewHolder.tv_title.setText(fMessages.planName);
        //保单编号
        viewHolder.tv_num.setText("保单编号：" +fMessages.polNum);
        //保单生效日期
        viewHolder.tv_data.setText("保单生效日期：" + fMessages.polEffDate.substring(0,10));
        viewHolder.tv_employee.setText("营业员：" + fMessages.agentName);
        viewHolder.tv_employeenum.setText("营销员编号：" + fMessages.agentCode);
        //保单状态
        if("10".equals(fMessages.polStatus) || "20".equals(fMessages.polStatus) || "23".equals(fMessages.polStatus) || "24".equals(fMessages.polStatus)){
            // Status codes "10", "20", "23" and "24" get panel_baodan_t. Any other value,
            // including null, gets panel_baodan_n, because the constant string's equals returns
            // false for null.
            viewHolder.iv_bg.setBackgroundResource(R.drawable.panel_baodan_t);
        }else{
            viewHolder.iv_bg.setBackgroundResource(R.drawable.panel_baodan_n);
        }
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter; one instance lives in each row's tag.
     */
    static class ViewHolder {
        private ImageView iv_bg;
        private RelativeLayout ll_add;
        private TextView tv_title;
        private TextView tv_num;
        private TextView tv_data;
        private TextView tv_employee;
        private TextView tv_employeenum;
    }
}
