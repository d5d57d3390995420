/*
 * Checks the password typed on this screen with the server before opening one of three follow-up
 * screens, picked by the pwdType intent extra. onCreate reads pwdType and adobe from the intent,
 * sets the title and header image, and wires two buttons. The submit button rejects an empty field
 * or calls checkLogin, which shows a progress dialog and sends a request tagged "checkLogin". The
 * forget-password button opens MyForgetPsdGetCodeActivity and closes this screen. httpBack gets
 * the reply under that tag, closes the dialog, and either starts the screen for pwdType and
 * finishes, or shows an inline error; touches outside the focused text field hide the keyboard.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.MyForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd.NewMyGestureActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd.NewMyLoginPasswordActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivitySetPasswordSix;
import com.renvevik.china.YoubangHealth.my.money.bean.CheckUserPwdRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MANPageHitHleper;

import org.json.JSONObject;

public class ActivityCheckLogin extends BaseActivity {
    private EditText login_pwd;
    private TextView error;
    private LinearLayout error_layout;
    /**
     * adobeType stays "0" unless the intent carries an adobe extra, and it is passed on unchanged
     * to ActivitySetPasswordSix only in the "6" branch of httpBack.
     */
    private String pwdType,adobeType="0";

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_login);
        ImageView headImage = findViewById(R.id.img_head);
        error_layout = findViewById(R.id.error_layout);
        if (getIntent().getStringExtra("pwdType")!=null){
            pwdType = getIntent().getStringExtra("pwdType");
        }
        if (getIntent().getStringExtra("adobe")!=null){
            adobeType = getIntent().getStringExtra("adobe");
        }
        // Values other than "4", "5" and "6" match no case and leave the layout's own title and
        // header image.
        switch (pwdType) {
            case "4":
                setTitle(R.string.setLogin);
                headImage.setBackgroundResource(R.drawable.get_code);
                break;
            case "5":
                setTitle(R.string.setHandPwd);
                headImage.setBackgroundResource(R.drawable.handhand);
                break;
            case "6":
                setTitle(R.string.setSix);
                headImage.setBackgroundResource(R.drawable.sixpwd);
                // Only the "6" case records a page-hit event when the screen opens.
                MANPageHitHleper.burialPointEvent("忘记提现密码", "MyPage:ForgetCashPwd");
                break;
        }
        error=findViewById(R.id.error);
        TextView btn_sub = findViewById(R.id.btn_sub);
        login_pwd = findViewById(R.id.login_pwd);
        findViewById(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent = new Intent();
                switch (pwdType) {
                    case "4":
                        intent.putExtra("type", "1");
                        intent.setClass(ActivityCheckLogin.this, MyForgetPsdGetCodeActivity.class);
                        intent.putExtra("type", "3");
                        intent.setClass(ActivityCheckLogin.this, MyForgetPsdGetCodeActivity.class);
                        break;
                    // The type extra sent to MyForgetPsdGetCodeActivity depends on pwdType: "3"
                    // for "5" and "1" for "6".
                    case "5":
                        intent.putExtra("type", "3");
                        intent.setClass(ActivityCheckLogin.this, MyForgetPsdGetCodeActivity.class);
                        break;
                    case "6":
                        intent.putExtra("type", "1");
                        intent.setClass(ActivityCheckLogin.this, MyForgetPsdGetCodeActivity.class);
                        break;
                }
                // This screen is finished right after the launch, so going back from the next
                // screen does not return here.
                startActivity(intent);
                finish();
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Only an exactly empty field is rejected here; text made only of spaces is sent
                // to the server as typed.
                if("".equals(login_pwd.getText().toString())){
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText("密码不能为空");
                }else{
                    checkLogin();
                }
            }
        });
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void httpBack(JSONObject response, String requestCode) {
        // requestCode is the tag given in checkLogin, so only the "checkLogin" reply is handled.
        switch (requestCode){
            case "checkLogin":
                dialog.cancelProgressDialog("checkLogin");
                // A null response only closes the progress dialog and shows no error.
                if(response != null){
                    // Both "A1071" and "A0000" count as a correct password; any other code shows
                    // the wrong-password message and keeps the screen open for another try.
                    if("A1071".equals(response.optString("code")) || "A0000".equals(response.optString("code"))){
                        switch (pwdType) {
                            case "4":
                                startActivity(new Intent(this, NewMyLoginPasswordActivity.class));
                                finish();
                                break;
                            case "5":
                                startActivity(new Intent(ActivityCheckLogin.this,NewMyGestureActivity.class));
                                finish();
                                break;
                            case "6":
                                Intent intent = new Intent();
                                intent.putExtra("adobe", adobeType);
                                intent.setClass(this, ActivitySetPasswordSix.class);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }else{
                        error_layout.setVisibility(View.VISIBLE);
                        error.setText("您输入的登录密码不正确，请重新输入");
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String requestCode) {
        // A network failure only closes the progress dialog for the failed tag and leaves the
        // error line as it was.
        dialog.cancelProgressDialog(requestCode);
    }
    private void checkLogin(){
        dialog.showProgressDialog("checkLogin");
        // The field text is sent untrimmed, with "4" as the second argument whatever pwdType is.
        CheckUserPwdRequestParam checkRequestParam=new CheckUserPwdRequestParam(login_pwd.getText().toString(),"4");
        httpHelper.sendRequest(HttpUrl.CHECK_USER_PWD,checkRequestParam,"checkLogin");
    }


    //按屏幕隐藏键盘开始
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and super is always called, so the touch still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {// 判断用户点击的是否是输入框以外的区域
                // v is not null here, because isShouldHideKeyboard returns false for a null view
                // when instanceof fails.
                hideKeyboard(v.getWindowToken());   //隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no focused window to hide the keyboard from, so nothing
        // happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断点击的是否是输入框以外的区域
     *
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {  //判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],  //得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The strict comparisons count a touch on the field's edge as outside. Example: a
            // field at left 40, top 300, 600 wide and 100 high covers x 40–640 and y 300–400, so a
            // touch at (100, 350) keeps the keyboard and one at (100, 450) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置如果是输入框的区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
