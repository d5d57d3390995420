/*
 * Renders the customers of one activity as the rows of an activity row's nested list. Each row
 * shows a default avatar, the customer's name, two content texts and a masked phone number.
 * Tapping a row's invite button records tracking data and opens InformationActivity with an
 * invitation page URL. That URL is built from the stored token and user id together with the
 * customer's activity id, name and sex. getPositionForSection lets a caller find the first
 * customer whose sort letter matches an index letter.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InformationActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.bean.DataTrackingBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class UnregisterClientItemAdapter extends BaseAdapter {

    /**
     * Stored by reference; getCount calls size on it directly, so it has to be non-null.
     */
    private List<OtherUnregisterBean.EcmActivityListBean.EcmImportCustomerListBean> agentListBeanList;
    private Context mContext;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public UnregisterClientItemAdapter(Context mContext, List<OtherUnregisterBean.EcmActivityListBean.EcmImportCustomerListBean> agentListBeanList) {
        this.agentListBeanList = agentListBeanList;
        this.mContext = mContext;
    }

    /**
     * 根据分类首字母的Char值获取其第一次出现的位置
     */
    public int getPositionForSection(int section) {
        // Scans in list order and returns the first match, so with sort letters "a", "b", "b" the
        // section 'B' returns 1, and -1 means no customer has that letter. Each entry's sort
        // letters must be non-empty for charAt(0) to succeed.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = agentListBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            // section is compared as a char code against the uppercased letter, so a caller passes
            // the uppercase value, e.g. 'B' rather than 'b'.
            if (section == firstChar) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getCount() {
        return agentListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return agentListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row reuses the holder from its tag, so the six views are looked up only on
        // first inflation.
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.my_client_unregister_item, null, false);
            viewHolder.clientHeadImg = view.findViewById(R.id.clientHeadImg);
            viewHolder.clientNameTextView = view.findViewById(R.id.clientNameTextView);
            viewHolder.clientInviteType = view.findViewById(R.id.clientInviteType);
            viewHolder.clientInviteTextView = view.findViewById(R.id.clientInviteTextView);
            viewHolder.client_new_chit = view.findViewById(R.id.client_new_chit);
            viewHolder.client_phone_num = view.findViewById(R.id.client_phone_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OtherUnregisterBean.EcmActivityListBean.EcmImportCustomerListBean agentListBean = agentListBeanList.get(i);

        // Every row is given the default avatar drawable; no per-customer image is loaded.
        new GlideImageLoaderUtil(mContext);
        //默认头像
        GlideImageLoaderUtil.display(viewHolder.clientHeadImg, R.drawable.icon_client_default_headimg);
        //客户名称
        viewHolder.clientNameTextView.setText(agentListBean.getName());
        //活动标题（newsChit）
        viewHolder.client_new_chit.setText(agentListBean.getContent2() + "");
        //活动名称
        viewHolder.clientInviteType.setText(agentListBean.getContent1() + "");

        // A non-empty account is shown masked by DesensitizationUtil. Otherwise the text is
        // cleared so that a recycled row does not keep the previous customer's number.
        if (!TextUtils.isEmpty(agentListBean.getAccount())) {
            viewHolder.client_phone_num.setText("手机号码：" + DesensitizationUtil.desensitizationPhone(agentListBean.getAccount()));
        } else {
            viewHolder.client_phone_num.setText("");
        }

        //跳转H5邀约页面
        viewHolder.clientInviteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The listener is set on every bind and captures this position's customer, so a
                // recycled row's button always invites the customer now shown. The tracking bean
                // carries type "2", the activity id, the agent's user id and a fixed source text.
                DataTrackingBean dataTrackingBean = new DataTrackingBean();
                dataTrackingBean.setType("2");
                dataTrackingBean.setActivity_id(agentListBean.getActivityId() + "");
                dataTrackingBean.setAgent_id(SaveManager.getInstance().getUserId());
                dataTrackingBean.setSource("存量客户邀请活动");
                Intent inviteIntent = new Intent();
                inviteIntent.setAction("myclient");

                // sex becomes "1" only when the customer's sex is exactly "男"; any other value,
                // including null, sends "0".
                String sex = "0";
                if ("男".equals(agentListBean.getSex())) {
                    sex = "1";
                }

                // The name goes through Uri.encode so that spaces, ampersands or Chinese
                // characters cannot break the query string; the token and ids are appended as they
                // are.
                inviteIntent.putExtra("url", HttpUrl.h5Urls
                        + "/ecm/activity_invite.html?token=" + SaveManager.getInstance().getToken()
                        + "&id=" + agentListBean.getActivityId()
                        + "&username=" + Uri.encode(agentListBean.getName())
                        + "&sex=" + sex
                        + "&userId=" + SaveManager.getInstance().getUserId());

                // The account is written to SaveManager before the activity starts, so the stored
                // value is already in place when InformationActivity opens.
                SaveManager.getInstance().setSmsPhone(agentListBean.getAccount() + "");
                inviteIntent.putExtra("dataTrackingBean", dataTrackingBean);
                inviteIntent.setClass(mContext, InformationActivity.class);
                mContext.startActivity(inviteIntent);
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView clientHeadImg;
        private TextView clientNameTextView;
        private TextView clientInviteType;
        private TextView clientInviteTextView;
        private TextView client_new_chit;
        private TextView client_phone_num;
    }
}
