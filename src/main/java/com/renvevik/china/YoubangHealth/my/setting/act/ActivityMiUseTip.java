/*
 * Static help screen that only sets its layout and title; it sends no requests, so both HTTP
 * callbacks are empty, and ActivityBindMi opens it from its use-tip link.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;

import org.json.JSONObject;

public class ActivityMiUseTip extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_mi_use_tip);
        setTitle(getString(R.string.mi_use_tip));
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject response, String formName) {

    }

    @Override
    public void httpError(String formName) {

    }
}
