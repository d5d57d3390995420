/*
 * Shows a failure screen after a phone change during registration, with the stored phone number
 * partly masked and two ways forward: completing the profile or going to the main tabs. All setup
 * happens in onCreate after the layout is set, and the BaseActivity hooks and HTTP callbacks have
 * empty bodies.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.GenderActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.HeightActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;

public class RegisterChangePhoneFailedActivity extends BaseActivity {
    private TextView improveMessage;
    private TextView toHealthTravel;
    private TextView phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_change_phone_failed);
        setTitle(R.string.changeFailed1);
        initfView();
        initEvent();
        improveMessage=findViewById(R.id.improveMessage);
        toHealthTravel=findViewById(R.id.toHealthTravel);
        phone=findViewById(R.id.phone);
        // Keeps the first 3 characters and everything from index 7 on, and replaces the four in
        // between, so "12345678901" shows as "123xxxx8901". The stored phone needs at least 7
        // characters for these substrings.
        phone.setText(SaveManager.getInstance().getPhone().substring(0, 3) + "xxxx" + SaveManager.getInstance().getPhone().substring(7, SaveManager.getInstance().getPhone().length()));


        improveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // An empty stored gender sends the user to GenderActivity to start there, and any
                // other value skips ahead to HeightActivity.
                if ("".equals(SaveManager.getInstance().getGender()) && SaveManager.getInstance().getGender() != null) {
                    startActivity(new Intent(RegisterChangePhoneFailedActivity.this, GenderActivity.class));
                } else {
                    startActivity(new Intent(RegisterChangePhoneFailedActivity.this, HeightActivity.class));
                }
            }
        });
        toHealthTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(RegisterChangePhoneFailedActivity.this, MainTabActivity.class));
                // Finishing here removes this screen from the back stack, so pressing Back from
                // the main tabs does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void initfView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }


    @Override
    public void httpBack(JSONObject json, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }

    public void initEvent() {

    }
}
