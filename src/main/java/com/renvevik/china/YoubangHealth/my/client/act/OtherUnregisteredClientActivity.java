/*
 * Loads the list of other unregistered clients from the server, shows it in a ListView, and offers
 * an in-place text search over it. fillData hides the empty and bottom layouts, attaches a text
 * watcher and, if httpHelper exists, sends one request tagged "otherunregisterclient". httpBack
 * parses a successful response into otherUnregisterBean. It then either shows the empty layout or
 * builds the adapter through the handler. The search bar opens only after data with at least one
 * entry has arrived, and cancelling the search rebuilds the adapter from otherUnregisterBean.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.client.adatper.UnregisterClientAdapter;
import com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean;
import com.renvevik.china.YoubangHealth.my.client.view.CustomAutoCompleteTextView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 其他未注册客户列表
 */
public class OtherUnregisteredClientActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layoutClientEmpty;
    private LinearLayout client_no_register_bottom;
    private ListView other_register_client_lv;
    private TextView other_register_client_tv;
    private LinearLayout layout_search;
    private LinearLayout layoutNoData;
    private RelativeLayout layout_client_filter;//头部过滤代码布局
    private RelativeLayout rl_query_text;//头部查询代码布局
    private CustomAutoCompleteTextView editTextView;//查询编辑框
    private TextView cancelTextView;//取消查询
    /* 查询结果集数据*/
    private ArrayList<OtherUnregisterBean.EcmActivityListBean> ecmActivityListBean = new ArrayList<>();
    private UnregisterClientAdapter unregisterClientAdapter;//适配器
    private OtherUnregisterBean otherUnregisterBean;//数据

    /**
     * The layout is set before initBindView, so its findViewById calls have views to find.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_otherunregisterclient);
        initBindView();
    }

    private void initBindView() {
        layoutClientEmpty = findViewById(R.id.layout_client_empty);
        client_no_register_bottom = findViewById(R.id.client_no_register_bottom);
        other_register_client_lv = findViewById(R.id.other_register_client_lv);
        other_register_client_tv = findViewById(R.id.other_register_client_tv);

        layout_search = findViewById(R.id.layout_search);
        layoutNoData = findViewById(R.id.layoutNoData);

        layout_client_filter = findViewById(R.id.layout_client_filter);
        rl_query_text = findViewById(R.id.rl_query_text);
        editTextView = findViewById(R.id.editTextView);
        cancelTextView = findViewById(R.id.cancelTextView);

        // Only the search entry and the cancel button get click handling here.
        layout_search.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    protected void fillData() {
        layoutClientEmpty.setVisibility(View.GONE);
        client_no_register_bottom.setVisibility(View.GONE);
        setTitle(getString(R.string.client_invite_tips));
        //查询信息设置输入改变监听事件
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the result field with the adapter's query result. The adapter
                // exists only after a successful load with at least one entry, and the edit box
                // becomes visible only through the search entry, which requires such a load.
                ecmActivityListBean = unregisterClientAdapter.query(s.toString());
                // A null result hides the no-data view just as a non-empty one does; only an empty
                // list shows it.
                if (ecmActivityListBean != null && ecmActivityListBean.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                }
            }
        });

        // The same tag names both the progress dialog and the request, and httpBack closes the
        // dialog with the tag it receives.
        if (httpHelper != null) {
            dialog.showProgressDialog("otherunregisterclient");
            httpHelper.sendRequest(HttpUrl.OTHER_UNREGISTERED_CLIENT, new NotValueRequestParam(), "otherunregisterclient");
        }
    }

    @Override
    public void httpError(String ex) {
        dialog.cancelProgressDialog(ex);
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
        // The dialog is closed before the code check, so a response with any code ends the loading
        // state.
        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "otherunregisterclient":
                // Any other code leaves the views as fillData set them.
                if ("A0000".equals(jsonObject.optString("code"))) {
                    otherUnregisterBean = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), OtherUnregisterBean.class);
                    // A missing or empty list hides the ListView and shows the empty layout.
                    if (otherUnregisterBean.getEcmActivityList() == null || otherUnregisterBean.getEcmActivityList().size() == 0) {
                        other_register_client_lv.setVisibility(View.GONE);
                        layoutClientEmpty.setVisibility(View.VISIBLE);
                        client_no_register_bottom.setVisibility(View.GONE);
                    } else {
                        // The count shown comes from the response's own field, not from the list
                        // size.
                        other_register_client_tv.setText("" + otherUnregisterBean.getUnRegisterCount());
                        other_register_client_lv.setVisibility(View.VISIBLE);
                        layoutClientEmpty.setVisibility(View.GONE);
                        client_no_register_bottom.setVisibility(View.GONE);
                        Message message = new Message();
                        message.what = 1;
                        // handleMessage is called directly, so the adapter is built synchronously
                        // here rather than queued on the handler's looper.
                        handler.handleMessage(message);
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            // Opens the search bar only when at least one entry exists; otherwise the tap does
            // nothing.
            case R.id.layout_search:
                //点击搜索功能
                if (otherUnregisterBean == null || otherUnregisterBean.getEcmActivityList() == null || otherUnregisterBean.getEcmActivityList().size() == 0) {
                } else {
                    layout_client_filter.setVisibility(View.GONE);
                    rl_query_text.setVisibility(View.VISIBLE);
                    // Switches the current adapter into query mode before the list is redrawn.
                    unregisterClientAdapter.setQueryType(true);
                    unregisterClientAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.cancelTextView:
                layoutNoData.setVisibility(View.GONE);
                layout_client_filter.setVisibility(View.VISIBLE);
                rl_query_text.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which queries the old adapter with an
                // empty string before the handler replaces it.
                editTextView.setText("");
                unregisterClientAdapter.setQueryType(false);
                Message message1 = new Message();
                message1.what = 1;
                // The new adapter is built from the full otherUnregisterBean list, so the
                // unfiltered list comes back.
                handler.handleMessage(message1);
                break;
        }
    }

    /**
     * Handles only message what 1: it hides the no-data view and sets a new
     * UnregisterClientAdapter on the ListView, built from the latest response's list. Both callers
     * in this class invoke handleMessage directly on the calling thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                layoutNoData.setVisibility(View.GONE);
                unregisterClientAdapter = new UnregisterClientAdapter(OtherUnregisteredClientActivity.this, otherUnregisterBean.getEcmActivityList());
                other_register_client_lv.setAdapter(unregisterClientAdapter);
            }
        }
    };
}
