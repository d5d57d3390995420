/*
 * Device page that shows whether a Xiaomi account is linked and, on tap, fetches the binding
 * record from the server before opening ActivityBindMi. onResume reads the stored XiaoMiUserId
 * each time the page shows, so changes written by the reply handler or by another screen appear on
 * return. The reply handler keeps the Xiaomi ids and tokens in SaveManager when the server reports
 * a bound record, and clears them when it reports code A1061.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;

/**
 * 我的设备界面
 */

public class MyDeviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for both startActivityForResult calls that open ActivityBindMi.
     */
    private static final int BIND_CODE = 10001;
    private static final String TAG = "MyDeviceActivity";
    private RelativeLayout layout_bind;
    private ImageView miImageView;
    private TextView bindStateTextView;

    @Override
    protected void initView() {
        setContentView(R.layout.my_device);
        setTitle(getString(R.string.mi_device));
        layout_bind = findViewById(R.id.layout_bind);
        miImageView = findViewById(R.id.miImageView);
        bindStateTextView = findViewById(R.id.bindStateTextView);
        layout_bind.setOnClickListener(this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null user id means unlinked; any stored id shows the linked text and icon.
        if (TextUtils.isEmpty(SaveManager.getInstance().getXiaoMiInfo("XiaoMiUserId"))) {
            bindStateTextView.setText("未连接");
            miImageView.setImageResource(R.drawable.wechat_unbind);
        } else {
            bindStateTextView.setText("已连接");
            miImageView.setImageResource(R.drawable.mi_bind);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        // Only layout_bind has this listener in this class, so every click shows the progress
        // dialog and sends the request under the tag "getXiaoMiToken".
        if (v.getId() == R.id.layout_bind) {
            dialog.showProgressDialog("getXiaoMiToken");
        }
        httpHelper.sendRequest(HttpUrl.GET_MU_BIND_DATA, new NotValueRequestParam(), "getXiaoMiToken");
    }

    @Override
    public void httpBack(JSONObject response, String requestCode) {
        switch (requestCode) {
            case "getXiaoMiToken":
                // The dialog is closed with the same key here and in httpError, so it goes away on
                // success and on failure.
                dialog.cancelProgressDialog("getXiaoMiToken");
                if ("A0000".equals(response.optString("code")) && response.optJSONObject("data") != null) {
                    JSONObject dataobj = response.optJSONObject("data");
                    JSONObject aimu_data = dataobj.optJSONObject("aiaMu");
                    // A missing aiaMu object or a null bindingsStatues ends the reply with nothing
                    // stored and no screen opened.
                    if (aimu_data == null || aimu_data.isNull("bindingsStatues")) {
                        return;
                    }
                    String muStatus = aimu_data.optString("bindingsStatues");//绑定状态，0为已绑定

                    // Only status "0" stores the four values and opens ActivityBindMi. For
                    // example, status "1" leaves both the stored data and the screen as they were.
                    if ("0".equals(muStatus)) {
                        SaveManager.getInstance().setXiaoMiInfo("XiaoMiUserId", aimu_data.optString("muUserid"));
                        SaveManager.getInstance().setXiaoMiInfo("xiaoMiAppToken", aimu_data.optString("muToken"));
                        SaveManager.getInstance().setXiaoMiInfo("refresh_token", aimu_data.optString("muUpdToken"));
                        SaveManager.getInstance().setXiaoMiInfo("bindTime", String.valueOf(aimu_data.optString("muBingdingsTime")));
                        startActivityForResult(new Intent(this, ActivityBindMi.class), BIND_CODE);
                    }
                } else if ("A1061".equals(response.optString("code"))) {
                    SaveManager.getInstance().clearMiInfo();
                    startActivityForResult(new Intent(this, ActivityBindMi.class), BIND_CODE);
                }
                break;
        }
    }

    @Override
    public void httpError(String requestCode) {
        switch (requestCode) {
            case "getXiaoMiToken":
                dialog.cancelProgressDialog("getXiaoMiToken");
                break;
        }
    }
}
