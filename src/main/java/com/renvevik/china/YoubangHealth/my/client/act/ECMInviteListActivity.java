/*
 * Shows the clients who can be invited to one activity, lets the user filter them by a search
 * term, select some or all, and pass their phone numbers to the SMS app. initView binds the views.
 * fillData then reads the intent extras, wires the adapter and listeners, and sends the
 * GET_ECM_INVITETION_INFO request. httpBack or httpError fills the list or switches to the empty
 * state. Selection is tracked in isCheckNums, which both the adapter callback and the select-all
 * checkbox route through sendInviteBag so the checkbox and send button stay in step.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.CheckItemInterface;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.adatper.EcmClientAdatper;
import com.renvevik.china.YoubangHealth.my.client.bean.EcmClient;
import com.renvevik.china.YoubangHealth.my.client.bean.EcmInviteBean;
import com.renvevik.china.YoubangHealth.my.client.bean.GetEcmInvitetionInfoRequestParams;
import com.renvevik.china.YoubangHealth.my.client.view.CustomAutoCompleteTextView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class ECMInviteListActivity extends BaseActivity implements View.OnClickListener{

    private Button btn_send_invite;
    //数据
    private ArrayList<EcmClient> mEcmClient;
    private EcmClientAdatper mEcmClientAdatper;
    //页面布局
    private RecyclerView recyclerView_invite_ecm;
    private RelativeLayout rl_ecm_query;
    private TextView tv_invite_num;
    private TextView tv_no_ecm_data;
    private RelativeLayout rl_ecm_top;
    private RelativeLayout rl_ecm_send;
    private CheckBox cb_ecm_all_choose;

    private RelativeLayout rl_query_text;
    private TextView cancelTextView;
    private CustomAutoCompleteTextView editTextView;
    private LinearLayout layoutNoData;
    //判断点击的哪一个列表
    private int mType;
    /**
     * Initial value handed to the adapter constructor; nothing in this class changes it.
     */
    private int check = 0;
    private boolean isAllcheck = false;
    /**
     * Selection state: 0 means none selected, 1 means some, 2 means all; any other value is
     * handled as 0 by sendInviteBag.
     */
    private int isCheckNums = 0;
    /**
     * Sent as the request parameter; stays null when the intent has no "activityId" extra.
     */
    private String activityId;
    /**
     * Message body passed to SystemUtil.sendSMS, built by the caller from the share title plus the
     * link.
     */
    private String smsStr;

    private DataTrackingBean dataTrackingBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ecm_invite_list);
        setTitle(R.string.can_invite_client);
        recyclerView_invite_ecm = findViewById(R.id.recyclerView_invite_ecm);
        rl_ecm_query = findViewById(R.id.rl_ecm_query);
        tv_invite_num = findViewById(R.id.tv_invite_num);
        recyclerView_invite_ecm.setLayoutManager(new LinearLayoutManager(this));
        tv_no_ecm_data = findViewById(R.id.tv_no_ecm_data);
        //底部
        rl_ecm_send = findViewById(R.id.rl_ecm_send);
        rl_ecm_top = findViewById(R.id.rl_ecm_top);
        cb_ecm_all_choose = findViewById(R.id.cb_ecm_all_choose);
        btn_send_invite = findViewById(R.id.btn_send_invite);

        rl_query_text = findViewById(R.id.rl_query_text);
        cancelTextView = findViewById(R.id.cancelTextView);
        editTextView = findViewById(R.id.editTextView);
        layoutNoData = findViewById(R.id.layoutNoData);

        // Focus is requested up front so the search field is ready as soon as the query bar is
        // revealed in onClick.
        editTextView.setFocusable(true);
        editTextView.setFocusableInTouchMode(true);
        editTextView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        editTextView.requestFocus();
        editTextView.setThreshold(1);
    }

    @Override
    protected void fillData() {
        // Defaults to 0 when the extra is absent; compared with EcmClientAdatper.HAVE_CHECK_BOX to
        // decide whether the send bar and select-all checkbox are active.
        mType = getIntent().getIntExtra("type", 0);
        if(getIntent().getStringExtra("activityId") != null){
            activityId = getIntent().getStringExtra("activityId");
        }
        if(getIntent().getStringExtra("text") != null){
            smsStr = getIntent().getStringExtra("text");
        }
        if(getIntent().getSerializableExtra("dataTrackingBean") != null){
            dataTrackingBean = (DataTrackingBean) getIntent().getSerializableExtra("dataTrackingBean");
        }
        //渲染数据
        mEcmClient = new ArrayList<>();
        // The adapter keeps this same list instance, so httpBack refreshes it in place with
        // clear/addAll plus notifyDataSetChanged rather than creating a new adapter.
        mEcmClientAdatper = new EcmClientAdatper(this,mEcmClient,mType,check);
        recyclerView_invite_ecm.setAdapter(mEcmClientAdatper);

        //判断一下如果是有勾选框的Type显示勾选的样式；无勾选框是其他样式
        mEcmClientAdatper.setCheckItemInterface(new CheckItemInterface() {
            @Override
            public void returnregCheck(int ischeck) {

            }

            @Override
            public void returnothterregCheck(int ischeck) {

            }

            // Only this callback has a body: the adapter reports the 0/1/2 selection state, which
            // is stored and applied to the checkbox and button.
            @Override
            public void returnnoregCheck(int ischeck) {
                //可邀请清单
                //0、一个都不选 1、选中一个 2、全部选中
                isCheckNums = ischeck;
                sendInviteBag(isCheckNums);
            }

            @Override
            public void returnQueryCheck(int queryCheck) {

            }
        });

        //判断展现不同列表
        if(mType == EcmClientAdatper.HAVE_CHECK_BOX){
            rl_ecm_send.setVisibility(View.VISIBLE);//邀请按钮
            // Toggles select-all. From 0 or 1 the state becomes 2 and setAllChoose marks every
            // row. From 2 it becomes 0, and sendInviteBag clears the rows through setAllUnChoose.
            cb_ecm_all_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    if(isCheckNums == 0 || isCheckNums == 1){
                        isCheckNums = 2;
                        mEcmClientAdatper.setAllChoose();
                        sendInviteBag(isCheckNums);
                    } else if(isCheckNums == 2){
                        isCheckNums = 0;
                        sendInviteBag(isCheckNums);
                    }
                }
            });
        }
        btn_send_invite.setOnClickListener(this);
        rl_ecm_query.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mEcmClientAdatper.query(editable.toString());
                if(mEcmClientAdatper.getDataList() != null && mEcmClientAdatper.getDataList().size() == 0){
                    layoutNoData.setVisibility(View.VISIBLE);
                }else{
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        });

        // The flag string routes the reply to httpBack or httpError and keys the progress dialog,
        // which both callbacks cancel with the same flag.
        if(httpHelper != null){
            httpHelper.sendRequest(HttpUrl.GET_ECM_INVITETION_INFO, new GetEcmInvitetionInfoRequestParams(activityId), "getEcmInviteList");
            dialog.showProgressDialog("getEcmInviteList");
        }

    }

    /**
     * Maps the selection state to the UI. With 2 or 1 the send button is clickable and red; only 2
     * ticks the checkbox. With anything else the button is disabled and grey, and setAllUnChoose
     * clears every row. State 1 leaves the adapter's row selection untouched.
     */
    private void sendInviteBag(int isCheck){
        if(isCheck == 2){
            isAllcheck = true;
            cb_ecm_all_choose.setChecked(true);
            btn_send_invite.setClickable(true);
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);
        } else if(isCheck == 1){
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(true);
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_red);
        } else{
            cb_ecm_all_choose.setChecked(false);
            btn_send_invite.setClickable(false);
            mEcmClientAdatper.setAllUnChoose();
            btn_send_invite.setBackgroundResource(R.drawable.bg_submit_gray);
        }
    }

    /**
     * Phone numbers come from the adapter's current selection. An empty selection returns before
     * any tracking or SMS call.
     */
    private void sendInvite(){
        //传值，跳转到系统短信
        ArrayList<String> sendPhoneStr = mEcmClientAdatper.getChooseNums();
        if(sendPhoneStr.size() == 0){
            return;
        }
        //短信邀请埋点
        if(dataTrackingBean != null){
            dataTrackingBean.setTime(""+DateUtils.getNowTimeStr());
            dataTrackingBean.setInvite_type("1");
            dataTrackingBean.setSend_persons(""+sendPhoneStr.size());
            Gson gson = new Gson();
            String dataTrakingStr = gson.toJson(dataTrackingBean);
            Logger.e("-------",dataTrakingStr);
            MANPageHitHleper.burialPointFragOnTracking(dataTrackingBean.getSource(), dataTrakingStr);
        }
        SystemUtil.sendSMS(this,sendPhoneStr,smsStr);
    }

    @Override
    public void httpBack(JSONObject response, String flag) {
        switch (flag) {
            case "getEcmInviteList":
                dialog.cancelProgressDialog("getEcmInviteList");
                if (response != null && "A0000".equals(response.optString("code"))) {
                    Gson gson = new Gson();
                    EcmInviteBean ecmInviteBean = gson.fromJson(response.optString("data"),new TypeToken<EcmInviteBean>(){}.getType());
                    if(ecmInviteBean != null && ecmInviteBean.users != null && ecmInviteBean.users.size() > 0){
                        tv_no_ecm_data.setVisibility(View.GONE);
                        rl_ecm_top.setVisibility(View.VISIBLE);
                        recyclerView_invite_ecm.setVisibility(View.VISIBLE);
                        if(mType == EcmClientAdatper.HAVE_CHECK_BOX){
                            rl_ecm_send.setVisibility(View.VISIBLE);
                        }
                        // The header shows the server's total, not the size of the users list,
                        // e.g. label + ":  " + 12.
                        tv_invite_num.setText(getString(R.string.can_invite_client) + ":  " + ecmInviteBean.total);
                        // Contents are replaced in place because the adapter holds this exact
                        // list.
                        mEcmClient.clear();
                        mEcmClient.addAll(ecmInviteBean.users);
                        mEcmClientAdatper.notifyDataSetChanged();
                    } else{
                        tv_no_ecm_data.setVisibility(View.VISIBLE);
                        rl_ecm_top.setVisibility(View.GONE);
                        recyclerView_invite_ecm.setVisibility(View.GONE);
                        rl_ecm_send.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String flag) {
        switch (flag) {
            case "getEcmInviteList":
                dialog.cancelProgressDialog("getEcmInviteList");
                tv_no_ecm_data.setVisibility(View.VISIBLE);
                rl_ecm_top.setVisibility(View.GONE);
                recyclerView_invite_ecm.setVisibility(View.GONE);
                rl_ecm_send.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            // Entering search hides the count header and query bar, shows the input row and puts
            // the adapter into query mode.
            case R.id.rl_ecm_query:
                tv_invite_num.setVisibility(View.GONE);
                rl_ecm_query.setVisibility(View.GONE);
                rl_query_text.setVisibility(View.VISIBLE);
                mEcmClientAdatper.setQueryType(true);
                mEcmClientAdatper.notifyDataSetChanged();
                break;
            case R.id.cancelTextView:
                // Clearing the text fires afterTextChanged with an empty query, which may show
                // layoutNoData. That layout is therefore hidden last, after query mode is switched
                // off.
                editTextView.setText("");
                editTextView.setHint(getString(R.string.client_search_hint));
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
                tv_invite_num.setVisibility(View.VISIBLE);
                rl_ecm_query.setVisibility(View.VISIBLE);
                rl_query_text.setVisibility(View.GONE);
                mEcmClientAdatper.setQueryType(false);
                mEcmClientAdatper.notifyDataSetChanged();
                layoutNoData.setVisibility(View.GONE);
                break;
            case R.id.btn_send_invite:
                sendInvite();
                break;
            default:
                break;

        }
    }
}
