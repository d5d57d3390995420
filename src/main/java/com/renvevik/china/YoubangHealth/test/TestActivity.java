/*
 * A test screen on MvpBaseActivity that uses the activity_test layout and no presenter. initView
 * wires subBtn so each tap masks the two EditText inputs with
 * DesensitizationUtil.desensitizationName and writes the results into testTv and testTv2. doubleP
 * requests CALL_PHONE and CAMERA through EasyPermission and shows a toast once both are granted.
 * Person and VIP are simple beans nested in the activity.
 */
package com.renvevik.china.YoubangHealth.test;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.LoginUpgradeUserLevelBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common_ui.assistance.AssistanceView;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.fireworks.FireWorksView;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionsSettingAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.renvevik.china.health.permission.bean.Permissions;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends MvpBaseActivity {
    private ConstraintLayout content;
    private EditText editText;
    private String TAG=TestActivity.class.getSimpleName();
    private TextView testTv,testTv2;
    private EditText editTextView,editTextView1;
    private AssistanceView help_view;
    private FireWorksView fireWorksView;
    private List<View> views=new ArrayList<>();
    private TextView single_change;
    private SensorManager sensorManager;
    private PowerManager.WakeLock mWakeLock;
    private Sensor mSensor;
    private ShapeTextView shape;
    ShapeTextView shape_text;
    /**
     * Builds an explicit Intent for this activity, so callers need only a Context to launch it.
     */
    public static Intent getIntent(Context context){
        return new Intent(context,TestActivity.class);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_test;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null, so the base class receives no presenter for this screen.
        return null;
    }

    @Override
    protected void initView() {

        testTv=findViewById(R.id.testTv);
        testTv2=findViewById(R.id.testTv2);
        editTextView=findViewById(R.id.editTextView);
        editTextView1=findViewById(R.id.editTextView1);

        findViewById(R.id.subBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Each field is masked on its own, and both TextViews are refreshed on every tap,
                // even when an input is empty.
                String txt=DesensitizationUtil.desensitizationName(editTextView.getText().toString()+"");
                String txt1=DesensitizationUtil.desensitizationName(editTextView1.getText().toString()+"");
                testTv.setText(txt);
                testTv2.setText(txt1);
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void singleP(){

    }
    public void doubleP(){
        // Both permissions are checked and requested together in one call.
        Permissions permissions = Permissions.build(Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA);
        EasyPermission.getInstance().checkAndRequestPermissions(permissions, new CheckPermissionsSettingAdapter() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                Toast.makeText(TestActivity.this, "权限都通过",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows a toast and requests no permissions.
     */
    public void singlePD(){
        Toast.makeText(this, "权限测试singlePD",Toast.LENGTH_SHORT).show();

    }
    @Override
    protected void onDestroy() {
          super.onDestroy();

    }

    /**
     * Returns null, so this page supplies no tag to the base class.
     */
    @Override
    public String getPageAliTag() {
        return null;
    }


     /**
      * Holds a picture, a name and an integer reward. As a non-static inner class, each instance
      * needs an enclosing TestActivity.
      */
     class Person{
        String pic;
        String name;
        int reward;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }
    }

    /**
     * Holds a message, a code and a LoginUpgradeUserLevelBean payload. As a public non-static
     * inner class, it can be created only through a TestActivity instance.
     */
    public class VIP{
        String msg;
        String code;
        LoginUpgradeUserLevelBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public LoginUpgradeUserLevelBean getData() {
            return data;
        }

        public void setData(LoginUpgradeUserLevelBean data) {
            this.data = data;
        }
    }

}
