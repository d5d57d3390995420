/*
 * Shows a failed-verification screen whose only wired action opens the member benefits page
 * through ActivitySkipHelper. All setup happens directly in onCreate, and the BaseActivity hooks,
 * including the HTTP callbacks, have empty bodies.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

public class PolicyChangePhoneFailedActivity extends BaseActivity {
    private TextView lookMemberPower;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_change_phone_failed);
        setTitle(R.string.identityVerification);
        initfView();
        initEvent();
        // Looked up after setContentView, which has to run first so that findViewById can find the
        // view.
        lookMemberPower=findViewById(R.id.lookMemberPower);

        lookMemberPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);

                // The click is tracked first, then navigation is left entirely to
                // ActivitySkipHelper with this activity as the context.
                ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(PolicyChangePhoneFailedActivity.this);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void initfView() {

    }

    /**
     * Builds an ACTION_CALL intent to a fixed number and starts it only if CALL_PHONE is already
     * granted. Without that permission it returns silently and requests nothing.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" +  "8000000000");
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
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
