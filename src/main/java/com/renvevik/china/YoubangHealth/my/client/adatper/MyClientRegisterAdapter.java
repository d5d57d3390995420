/*
 * Lists customers who are not registered, showing the name, the policy effective date, the product
 * name and an invite button. The invite button opens an H5 invitation page in MyWebViewActivity
 * and passes tracking data along. getPositionForSection lets an alphabetical index jump to the
 * first customer whose sort letter matches. Rows are recycled through a ViewHolder kept in the
 * view tag, and the data list is the caller's own list, held by reference.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.MyClientUnRegister;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.bean.DataTrackingBean;

import java.util.List;

public class MyClientRegisterAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyClientUnRegister.NoRegistListBean> agentListBeanList;

    public MyClientRegisterAdapter(Context mContext, List<MyClientUnRegister.NoRegistListBean> dataList) {
        this.agentListBeanList = dataList;
        this.mContext = mContext;
    }

    /**
     * Scans the list in order and returns the first index whose sort letters start with the
     * section character, compared in upper case. For example, section 'L' matches an item sorted
     * as "li", because "LI" starts with 'L'. It returns -1 when nothing matches. Each item's sort
     * letters must be non-null and non-empty, because the first character is read.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = agentListBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }

        return -1;
    }

    public int getCount() {
        return this.agentListBeanList.size();
    }

    public Object getItem(int position) {
        return this.agentListBeanList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.my_client_register_item, null, false);
            viewHolder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
            viewHolder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
            viewHolder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
            viewHolder.clientInviteTextView = convertView.findViewById(R.id.clientInviteTextView);
            viewHolder.clientPhoneNum = convertView.findViewById(R.id.client_phone_num);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyClientUnRegister.NoRegistListBean companyCircleContent = this.agentListBeanList.get(position);

        viewHolder.clientNameTextView.setText(companyCircleContent.getCustomerName());
        // The date row is shown only when a date is present, and its dashes are turned into
        // slashes, so YYYY-MM-DD becomes YYYY/MM/DD. Setting visibility in both branches stops a
        // recycled row from keeping another customer's date.
        if (!TextUtils.isEmpty(companyCircleContent.getEffDt())) {
            viewHolder.clientInviteType.setVisibility(View.VISIBLE);
            String effDt = companyCircleContent.getEffDt();
            effDt = effDt.replace("-", "/");
            viewHolder.clientInviteType.setText(mContext.getString(R.string.policyTakeEffect) + ":" + effDt);
        } else {
            viewHolder.clientInviteType.setVisibility(View.GONE);
        }
        // The view found by the client_phone_num id shows the product name behind a fixed label.
        // It is hidden when there is no product name, for the same reason as the date row.
        if (!TextUtils.isEmpty(companyCircleContent.getProductName())) {
            viewHolder.clientPhoneNum.setVisibility(View.VISIBLE);
            viewHolder.clientPhoneNum.setText("产品名称:" + companyCircleContent.getProductName());
        } else {
            viewHolder.clientPhoneNum.setVisibility(View.GONE);
        }


        // A new listener replaces the old one on every bind. The handler reads no row data, so
        // every row opens the same page for the signed-in user.
        viewHolder.clientInviteTextView.setOnClickListener(v -> {
            // The tracking record has type "3", the current user as agent id and a fixed source
            // label. It travels to the web activity as an intent extra.
            DataTrackingBean dataTrackingBean = new DataTrackingBean();
            dataTrackingBean.setType("3");
            dataTrackingBean.setAgent_id(SaveManager.getInstance().getUserId());
            dataTrackingBean.setSource("存量客户邀请活动");

            Intent intent = new Intent();
            String userId = SaveManager.getInstance().getUserId();
            intent.setAction("myclient");
            // The URL is the h5Urls base plus the invite path, with the saved token, the platform
            // and the user id as query parameters.
            intent.putExtra("myUrl", HttpUrl.h5Urls + "/invite/html/invite_unregister.html?token=" + SaveManager
                    .getInstance().getToken() + "&platform=Android&userId=" + userId);
            intent.putExtra("dataTrackingBean", dataTrackingBean);
            intent.setClass(mContext, MyWebViewActivity.class);
            mContext.startActivity(intent);

        });

        return convertView;
    }

    class ViewHolder {
        private TextView clientNameTextView;
        private TextView clientInviteType;
        private TextView clientInviteTextView;
        private TextView clientPhoneNum;
        private ImageView clientHeadImg;

    }
}
