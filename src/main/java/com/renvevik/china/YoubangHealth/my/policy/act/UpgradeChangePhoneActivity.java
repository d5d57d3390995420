/*
 * Lets a signed-in user replace their phone number during a policy upgrade. The new number must be
 * exactly eleven digits before a verification code is requested for it; the number and the code
 * are then submitted together. Both server calls go through the inherited httpHelper with a string
 * tag, and httpBack and httpError switch on that same tag to close the matching progress dialog
 * and handle the reply. Views are looked up in onCreate before initEvent wires the listeners that
 * read them. After a successful submit, the new number is stored through SaveManager and a dialog
 * sends the user to the login screen.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetCodeRequestParam;
import com.renvevik.china.common_ui.dialog.BaseTipsDialogOnlyMessage;
import com.renvevik.china.YoubangHealth.my.policy.bean.UpChangePhoneRequestParams;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.TimerCount;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保单升级，修改手机号
 * */
public class UpgradeChangePhoneActivity extends BaseActivity {


    private LinearLayout error_layout;

    private ImageView clearPhoneButton;
    private EditText et_phone;
    private EditText et_code;
    private TextView error;

    private TextView btn_sub;

    private ImageView img_phone;
    private ImageView img_password;

    /**
     * Set from et_phone by each click handler before validation; getCode and submit read the field
     * text again rather than this copy.
     */
    private String phone;

    //手机号验证
    private Pattern pattern = Pattern.compile("^\\d{11}$");
    /**
     * Rebuilt from pattern on every check and shared by the getCode click handler and the phone
     * watcher. The pattern accepts only a whole string of eleven digits, e.g. "13800138000"
     * matches while "1380013800" (ten digits) and "1380013800a" do not.
     */
    private Matcher matcher;


    private TextView getCode;//获取验证码

    private BaseTipsDialog baseTipsDialog;

    /**
     * All view lookups happen here rather than in the empty initView and fillData overrides, so
     * this must run before initEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_change_phone);
        setTitle(R.string.changePhone);

        error_layout= findViewById(R.id.error_layout);
        LinearLayout linear_construction = findViewById(R.id.linear_construction);
        ImageView img_head = findViewById(R.id.img_head);
        clearPhoneButton = findViewById(R.id.phone_d);
        // The listener uses et_phone only when clicked, which is after et_phone is assigned a few
        // lines below.
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                et_phone.setText("");
            }
        });

        et_phone = findViewById(R.id.et_phone);

        et_code = findViewById(R.id.et_code);

        error = findViewById(R.id.error);

        btn_sub = findViewById(R.id.btn_sub);

        img_phone = findViewById(R.id.img_phone);
        img_password = findViewById(R.id.img_password);


        TextView pas_1 = findViewById(R.id.pas_1);
        TextView pas_2 = findViewById(R.id.pas_2);
        TextView pas_3 = findViewById(R.id.pas_3);

        getCode = findViewById(R.id.getCode);

        // Called only after every field the listeners dereference (et_phone, et_code, error,
        // error_layout, getCode, btn_sub, img_phone, img_password) has been found.
        initEvent();

        // Shrinks only the hint text of both inputs to size 12, using the given string resources
        // as the hints.
        SystemUtil.setEditTextHintFontSize(this,et_phone,12, R.string.newPhoneNum);
        SystemUtil.setEditTextHintFontSize(this,et_code,12, R.string.inputValidationCode);

        ali_Tag=PageActionConstants.ChangePhoneNum;
    }

    /**
     * Attaches the two click handlers and the two text watchers; all of them report problems
     * through the shared error_layout and error views.
     */
    private void initEvent(){
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Hides any earlier message first, so a stale error does not remain when the input
                // now passes and the request is sent.
                error_layout.setVisibility(View.INVISIBLE);
                phone = et_phone.getText().toString();
                matcher = pattern.matcher(et_phone.getText().toString());
                // Emptiness is tested before the pattern so blank input gets the "enter phone"
                // message instead of the format message.
                if ("".equals(phone)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                }else if(!matcher.matches()) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.yourPhoneFormatWrong));
                }else {
                    getCode();//调用获取验证码接口
                }
            }
        });

        // Submitting checks only that phone and code are non-empty; the eleven-digit pattern is
        // not applied on this path.
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                phone = et_phone.getText().toString();
                if ("".equals(phone)) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.input_phone_num));
                }else if("".equals(et_code.getText().toString())) {
                    error_layout.setVisibility(View.VISIBLE);
                    error.setText(getString(R.string.inputValidationCode));
                }else {
                    submit();
                }
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The branches switch the phone icon between its plain and red versions, and show
                // the clear button only while text is present.
                if ("".equals(et_phone.getText().toString())) { //如果输入框的内容为空
                    img_phone.setImageResource(R.drawable.phone);
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                    error_layout.setVisibility(View.INVISIBLE);
                } else { //输入框的内容不为空
                    img_phone.setImageResource(R.drawable.phone_red);
                    clearPhoneButton.setVisibility(View.VISIBLE);

                    // The format is judged only once exactly eleven characters are typed.
                    // "1380013800a" shows the format error, while "138" or a twelve-character
                    // entry just hides the error.
                    if(et_phone.getText().toString().length()==11){
                        matcher = pattern.matcher(et_phone.getText().toString());
                        if(!matcher.matches()) {
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(getString(R.string.yourPhoneFormatWrong));
                        }else {
                            error_layout.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        error_layout.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a code hides the error, but clearing the code again does not bring the
                // error back.
                if ("".equals(et_code.getText().toString())) { //如果输入框的内容为空
                    img_password.setImageResource(R.drawable.password);
                } else { //输入框的内容不为空
                    img_password.setImageResource(R.drawable.password_red);
                    error_layout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 获取验证码
     * */
    public void getCode(){
        // The progress dialog and the request share the tag "getCode", which httpBack and
        // httpError use to cancel that dialog.
        dialog.showProgressDialog("getCode");
        // The phone is sent exactly as typed, untrimmed, together with the literal "2" and the
        // stored user id.
        GetCodeRequestParam getCodeRequestParam=new GetCodeRequestParam(et_phone.getText().toString(),"2",SaveManager.getInstance().getUserId());
        httpHelper.sendRequest(HttpUrl.GET_CODE,getCodeRequestParam,"getCode",30000);
    }

    /**
     * 提交
     * */
    public void submit(){
        // Phone and code go out untrimmed, while the success branch stores the trimmed phone. The
        // progress dialog keyed "submit" is shown after the request is queued.
        UpChangePhoneRequestParams upChangePhoneRequestParams=new UpChangePhoneRequestParams(et_phone.getText().toString(),et_code.getText().toString());
        httpHelper.sendRequest(HttpUrl.CHANGE_ACCOUNT_BY_POLICY,upChangePhoneRequestParams,"submit",60000);
        dialog.showProgressDialog("submit");
        // Records a page-tracking event for every submit attempt, whatever its result.
        MANPageHitHleper.burialPointEvent("保单升级修改手机号","MyPage:ExclusivePolicy:UpgradeChangePhone");
    }

    /**
     * 显示错误提示dialog
     */
    void showHttpDialog(String title,String msg) {
        // Every server error in httpBack goes through here, with a title chosen from the response
        // code and the server's msg as the body.
        httpDialogManager.showHttpTipDialog(title, msg);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * 保存用户信息
     *
     * @param responseObject http返回数据
     */
    private void saveUser(JSONObject responseObject) {

        //保存会员等级名称
        if (responseObject.isNull("levelEntList") || responseObject.optJSONArray("levelEntList").length() <= 0) {
            // With no level list, a fixed default level name is stored and the stored level number
            // is left as it was. Otherwise only the first entry's name and id are kept.
            SaveManager.getInstance().setMemberLevel("预备会员");
        } else {
            JSONArray levelObject = responseObject.optJSONArray("levelEntList");

            String memberLevel = levelObject.optJSONObject(0).optString("name");
            SaveManager.getInstance().setMemberLevel(memberLevel);
            SaveManager.getInstance().setMemberLevelNum(levelObject.optJSONObject(0).optString("id"));
        }

            /*保存用户id*/
        SaveManager.getInstance().setUserId(responseObject.optString("id"));
            /*宠物昵称*/
        SaveManager.getInstance().setPetName(responseObject.optString("petName"));
            /*用户名称*/
        SaveManager.getInstance().setUserName(responseObject.optString("username"));
        // The username is also copied into the static HttpUrl.uusername, so other code reading
        // that field sees the new value.
        HttpUrl.uusername = responseObject.optString("username");
            /*体重*/
        if (StringUtils.isNotBlank(responseObject.optString("weight"))) {
            SaveManager.getInstance().setWeight(responseObject.optString("weight"));
        }
            /*新角色名称*/
        String roleNew = responseObject.optString("roleNew");
        SaveManager.getInstance().setRoleNew(roleNew);
        //保存用户角色,会员
        String memberType = responseObject.optString("roleId");
        SaveManager.getInstance().setMemberType(memberType);

        //roleList 不为空时以其第一个角色为准
        JSONArray roleArray = responseObject.optJSONArray("roleList");
        // A non-empty roleList overrides the roleId saved just above. For example, roleId "3" with
        // roleList [{"id":"5"}] leaves the member type as "5".
        if (roleArray != null && roleArray.length() != 0) {
            JSONObject role = roleArray.optJSONObject(0);
            memberType = role.optString("id");
            SaveManager.getInstance().setMemberType(memberType);
        }
        //设置accessToken的值
        String accessToken =responseObject.optString("token");
        // optString yields an empty string when "token" is missing, and that empty value is stored
        // as the token.
        SaveManager.getInstance().setToken(accessToken);


    }


    /**
     * The progress dialog for the tag is cancelled first, so it closes whatever the response code
     * turns out to be.
     */
    @Override
    public void httpBack(JSONObject responseObject, String tag) {
        dialog.cancelProgressDialog(tag);

        // optString returns "" for a missing code, which falls through to the default branches of
        // both switches.
        String code =responseObject.optString("code");
        String msg =responseObject.optString("msg");

        switch (tag){
            case "getCode"://获取验证码
                switch (code) {
                    case "A0000":

                        error_layout.setVisibility(View.INVISIBLE);//清楚错误提示信息
                        // Starts a TimerCount over 60000 ms with 1000 ms steps, bound to the
                        // getCode view.
                        new TimerCount(60 * 1000, 1000, getCode).start();//60秒倒计时
                        Toast.makeText(this, "验证码获取成功", Toast.LENGTH_LONG).show();
                        break;
                    case "A1016":
                    case "A1711":
                        // A1016 and A1711 get the "phone not same" title in both branches; other
                        // codes here get the generic "sorry" title.
                        showHttpDialog(getString(R.string.phoneNotSame),msg);
                        break;
                    default:
                        showHttpDialog(getString(R.string.sorry),responseObject.optString("msg"));
                        break;
                }

                break;
            case "submit"://提交修改手机号
                if (responseObject != null) {
                    switch (code) {
                        case "A0000":
                            // An A0000 reply without a "data" object does nothing: no phone is
                            // saved and no dialog is shown.
                            if(responseObject.optJSONObject("data") != null){
                                MANPageHitHleper.burialPointEvent("保单升级修改手机号成功","MyPage:ExclusivePolicy:UpgradeChangePhoneSuccess");
                                // Only the trimmed phone is stored locally; the request itself
                                // carried the untrimmed text.
                                SaveManager.getInstance().setPhone(et_phone.getText().toString().trim());

                                showChangePhoneSuccessDialog();
                            }
                            break;
                        case "A1089":
                        case "A1110":
                        case "A1015":
                        case "A1125":
                        case "A1126":
                        case "A0002":
                        case "A0004":
                            showHttpDialog(getString(R.string.sorry),msg);
                            break;
                        case "A1711":
                        case "A1016":
                            showHttpDialog(getString(R.string.phoneNotSame),msg);
                            break;
                        case "A1803"://在输入框下方显示错误信息
                            // A1803 is the only code shown inline under the inputs instead of in a
                            // dialog.
                            error_layout.setVisibility(View.VISIBLE);
                            error.setText(msg);
                            break;
                        case "A1002":
                            showHttpDialog(getString(R.string.reminder_string),msg);
                            break;
                        case "A1004":
                            showHttpDialog(getString(R.string.identifyingCodeWrong),msg);
                            break;
                        default:
                            showHttpDialog(getString(R.string.sorry),msg);
                            break;
                    }
                }

                break;
            default:
                break;


        }

    }

    @Override
    public void httpError(String tag) {
        // A failed request only closes its progress dialog; no message is shown and, for getCode,
        // no countdown starts.
        dialog.cancelProgressDialog(tag);
    }


    /**
     * Builds the success dialog, whose only live action is startIntentActivity; the left, right
     * and close callbacks are empty overrides.
     */
    private void showChangePhoneSuccessDialog() {

        //修改成功弹窗，关闭标题
        BaseTipsDialogOnlyMessage changePhoneSuccessDialog = new   BaseTipsDialogOnlyMessage(this,this,R.style.dialog) {
            @Override
            public void startIntentActivity() {
                // Dismisses the dialog and opens LoginOrRegisterActivity with showWhich=showLogin.
                // It then calls BaseActivityManager.finishWithoutCurrent with the login class.
                dismiss();
                Intent intent=new Intent(UpgradeChangePhoneActivity.this, LoginOrRegisterActivity.class);
                intent.putExtra("showWhich","showLogin");
                UpgradeChangePhoneActivity.this.startActivity(intent);
                BaseActivityManager.getInstance().finishWithoutCurrent(LoginOrRegisterActivity.class);
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void close() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };

        changePhoneSuccessDialog.show();
        // The setters run after show(). They add the success image and the re-login message at
        // font size 16, call setOut(false), and hide the image-code row, the blank spacers, and
        // the title, close and bottom rows.
        changePhoneSuccessDialog.setZeroToOne();
        changePhoneSuccessDialog.setHeaderImg(R.drawable.tip_success);
        changePhoneSuccessDialog.setOut(false);
        changePhoneSuccessDialog.setText("修改成功，请重新登录");
        changePhoneSuccessDialog.changeFontSize(16);

        changePhoneSuccessDialog.setVisibility_Linear_ImageCode(false);
        changePhoneSuccessDialog.setVisibility_Text_Up_Blank(false);
        changePhoneSuccessDialog.setVisibility_Text_Down_Blank(false);
        changePhoneSuccessDialog.setVisibility_Linear_Title(false);
        changePhoneSuccessDialog.setVisibilityLinear_Close(false);
        changePhoneSuccessDialog.setVisibility_Linear_Bottom(false);
    }

}
