/*
 * Lists the clients who accepted an invitation. onCreate binds the views, hides the bottom bar and
 * sets the empty-state text. fillData asks for one page of records, and httpBack parses the data
 * into ClientInviteBean. A non-empty result list fills the count and the list, and an empty one
 * shows the empty layout instead.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.adatper.ClientInviteSuccessAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientInviteBean;
import com.renvevik.china.YoubangHealth.my.client.bean.GetInvitationRecordParams;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.google.gson.Gson;

import org.json.JSONObject;

public class ClientInviteSuccessActivity extends BaseActivity{

    private ListView listView;
    private LinearLayout layout_client_empty;
    /**
     * Always 0 in this code, and the page size is fixed at 10, so each request fetches the first
     * page.
     */
    private int pageNo = 0;
    private ClientInviteSuccessAdapter successAdapter;
    private TextView invite_success_count;
    private ClientInviteBean clientInviteBean;
    private TextView client_no_users;
    private LinearLayout client_no_register_bottom,success_client_lay;


    /**
     * Views are bound in onCreate instead, after super.onCreate, and httpBack relies on them being
     * bound.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

        getServerData();
    }

    private void getServerData() {
        dialog.showProgressDialog("querymyinvitationrecord");
        // The page number and page size are sent as strings, here "0" and "10".
        httpHelper.sendRequest(HttpUrl.GET_INVITATION_RECORD, new GetInvitationRecordParams(pageNo + "", 10 + ""), "querymyinvitationrecord");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_invite_success);
        setTitle("成功邀请记录");
        listView = findViewById(R.id.listView);
        invite_success_count= findViewById(R.id.invite_success_count);
        success_client_lay = findViewById(R.id.success_client_lay);
        layout_client_empty = findViewById(R.id.layout_client_empty);
        client_no_users= findViewById(R.id.client_no_users);
        client_no_register_bottom = findViewById(R.id.client_no_register_bottom);
        // The bottom bar stays hidden on this page, and the empty text is replaced with the
        // no-successful-registration message.
        client_no_register_bottom.setVisibility(View.GONE);
        client_no_users.setText(getString(R.string.client_no_success_register));
        MANPageHitHleper.burialPointEvent("我的客户已注册用户",PageActionConstants.MyClientInviteSuccessPage);
        ali_Tag=PageActionConstants.MyClientInviteSuccessPage;

    }

    @Override
    public void httpBack(JSONObject jsonObject, String requestFlag) {
        dialog.cancelProgressDialog(requestFlag);


        switch (requestFlag) {
            case "querymyinvitationrecord":
                if ("A0000".equals(jsonObject.optString("code"))) {
                    if (jsonObject.optJSONObject("data") != null) {

                        clientInviteBean = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), ClientInviteBean.class);

                        if (clientInviteBean != null ){

                            // The count is the number of rows in this reply, not a server total.
                            // For example, 3 results show "3" at size 20.
                            invite_success_count.setText(""+clientInviteBean.getResultList().size());

                            invite_success_count.setTextSize(20);

                            // A non-empty list shows the list and hides the empty layout, and an
                            // empty list does the reverse.
                            if (clientInviteBean.getResultList().size() !=0){
                                success_client_lay.setVisibility(View.VISIBLE);
                                layout_client_empty.setVisibility(View.GONE);
                                successAdapter = new ClientInviteSuccessAdapter(ClientInviteSuccessActivity.this, clientInviteBean.getResultList());
                                listView.setAdapter(successAdapter);
                            }else{
                                success_client_lay.setVisibility(View.GONE);
                                layout_client_empty.setVisibility(View.VISIBLE);

                            }

                        }
                    }
                }


                break;

        }

    }

    @Override
    public void httpError(String requestFlag) {
        // Cancels under the same fixed flag that getServerData used. A failure leaves the layout
        // as it was.
        dialog.cancelProgressDialog("querymyinvitationrecord");
    }
}
