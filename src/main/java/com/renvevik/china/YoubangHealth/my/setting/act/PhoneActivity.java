/*
 * Shows the stored phone number with its middle digits masked, and opens ChangePhoneActivity with
 * a "type" extra of "2" when the change button is tapped.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.my.changephone.ChangePhoneActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.json.JSONObject;

/**
 * 手机号
 */

public class PhoneActivity extends BaseActivity {


    private TextView change_phone;
    private TextView phone_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setTitle(R.string.phoneNum);
        change_phone=findViewById(R.id.change_phone);
        phone_num=findViewById(R.id.phone_num);
        // Keeps the first three characters and the eighth to eleventh, so "12345678901" shows as
        // "123****8901". The stored phone must be at least 11 characters, or substring throws.
        phone_num.setText(SaveManager.getInstance().getPhone().substring(0,3)+"****"+SaveManager.getInstance().getPhone().substring(7,11));
        change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent=new Intent();
                // The value "2" is the only data handed to ChangePhoneActivity.
                intent.putExtra("type","2");
                intent.setClass(PhoneActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
            }
        });
        ali_Tag=PageActionConstants.CountSafeRegisterPhone;
    }

    /**
     * HTTP访问数据回退方法
     *
     * @param response
     * @param requestCode
     */
    @Override
    public void httpBack(JSONObject response, String requestCode) {

    }

    /**
     * HTTP访问数据异常返回方法
     *
     * @param requestCode
     */
    @Override
    public void httpError(String requestCode) {

    }




    /**
     * Left empty because the layout and the listener are all set up in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }


}
