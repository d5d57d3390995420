/*
 * Shows the withdrawal-applied confirmation. It sets the shared static HttpUrl.cashClear flag to 1
 * and prints the amount held in HttpUrl.account, which ActivityGetCashApply stores when its cash
 * info arrives. The header back arrow, the submit button and the hardware Back key each open
 * ActivityMyCash and finish this screen, so leaving never simply pops back to the page underneath.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

public class ActivityApplySuccess extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        setTitle(R.string.applySuccess);

        // This is written as soon as the screen opens, and because the flag is a shared static,
        // any code that reads it afterwards sees 1.
        HttpUrl.cashClear = 1;
        TextView sub = findViewById(R.id.btn_sub);
        ImageView back = findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(ActivityApplySuccess.this, ActivityMyCash.class));
                finish();
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(ActivityApplySuccess.this, ActivityMyCash.class));
                finish();
            }
        });

        TextView account = findViewById(R.id.cashAmount);
        // The label is the applyCount string followed directly by the raw amount text, with no
        // separator between them.
        account.setText(getResources().getString(R.string.applyCount) + HttpUrl.account);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject jb, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the system does not also pop this activity; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, ActivityMyCash.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);// 通知activity执行后续操作
    }
}
