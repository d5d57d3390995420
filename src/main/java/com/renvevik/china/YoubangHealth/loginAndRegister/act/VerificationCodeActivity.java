/*
 * Runs the SMS-code login screen. On start it reads a CheckPasswordRequestParam from the intent,
 * requests a code for its account, and starts a 60-second countdown that locks the resend button.
 * Submitting sends the typed code inside that same param. A successful reply's data is kept in a
 * field, and goLogin copies the user record into SaveManager before requesting the province and
 * city list. The city reply is matched against the codes saved by goLogin and, together with the
 * kept login data, decides between opening MainTabActivity and the login-success route; every
 * reply arrives through httpBack, keyed by the tag sent with its request.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetCodeRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.YoubangHealth.stepservice.sleep.SleepRecord;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GetDeviceId;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 输入验证码
 */
public class VerificationCodeActivity extends MvcBaseActivity{
    /**
     * error_tip shows both the local empty-code message and server messages for a failed submit;
     * it is hidden again on any edit of the input or on a resend tap.
     */
    private ShapeTextView error_tip,submit;
    /**
     * The resend button's selected, enabled and text state is driven by TimeCounter and reset by
     * httpError when a send fails.
     */
    protected ShapeTextView again_send_code;
    private TextView un_receiver_code;
    private EditText input_code;

    /**
     * The running countdown; a new one is created on each resend tap, and it is cancelled in
     * httpError for SEND_CODE and in onDestroy.
     */
    private TimeCounter timeCounter ;
    /**
     * These tags key the progress dialog, httpBack and httpError, so they must stay distinct from
     * the literal tags "xiao_friend", "getCity" and "-----" used elsewhere.
     */
    private final String SEND_CODE = "SEND_CODE";
    private  final  String SUBMIT_CODE = "SUBMIT_CODE";
    /**
     * Set in fillData from the "param" extra; the submit click writes the typed code into this
     * same object, so every submit resends its account with the latest code.
     */
    private CheckPasswordRequestParam param;
    /**
     * userId is never reassigned here, so every code request passes an empty string as its third
     * argument.
     */
    private String phone,userId="";
    /**
     * The data object of the last SUBMIT_CODE reply, kept even when the code is not "A0000"; the
     * getCity branch reads it again, so it must be set before that request goes out.
     */
    private JSONObject data;
    private JSONArray roleList;
    /**
     * Both lists are filled only from a successful getCity reply; original holds the city list of
     * the last matching province.
     */
    private List<ProvinceBean> proList;
    private List<CityBean> original;
    /**
     * Assigned on the background thread started in goLogin.
     */
    private String  deviceId="";
    /**
     * Province and city codes copied from the user record in goLogin; they stay empty when the
     * record has them null or empty.
     */
    private String pCode = "";
    private String cCode = "";

    @Override
    protected void initView() {
        // When the intent is missing this method finishes without binding any view, so the
        // listeners below exist only for a real launch.
        super.initView();
        if(getIntent() == null){
            finish();
            return;
        }
        error_tip =getView(R.id.error_tip);
        again_send_code =getView(R.id.again_send_code);
        submit =getView(R.id.submit);
        un_receiver_code =getView(R.id.un_receiver_code);
        input_code =getView(R.id.input_code);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String code = input_code.getText().toString();
                // An empty field never reaches the server; it only shows the local error text.
                if (TextUtils.isEmpty(code)){
                    error_tip.setVisibility(View.VISIBLE);
                    error_tip.setText("！请填写验证码");
                    return;
                }
                view.requestFocus();
                // The progress dialog is keyed by the tag, and httpBack or httpError closes it
                // with the same tag.
                param.setSmsCode(code);
                dialog.showProgressDialog(SUBMIT_CODE);
                httpHelper.sendRequest(HttpUrl.SUBMIT_VERIFICATION_CODE_LOGIN, param, SUBMIT_CODE);
            }
        });
        again_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The button is disabled before the request, and a fresh 60 s counter with 1 s
                // steps keeps it disabled; httpError re-enables it early if the send fails.
                again_send_code.setEnabled(false);
                dialog.showProgressDialog(SEND_CODE);
                timeCounter  = new TimeCounter(60 * 1000, 1000, VerificationCodeActivity.this);
                timeCounter.start();
                error_tip.setVisibility(View.INVISIBLE);
                view.requestFocus();
                sendMsgCode();
            }
        });
        un_receiver_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The dialog callback, not the tap itself, sends the request, so the request goes
                // out only after the user confirms.
                BaseDialogUtil.showSingleBlackButtonDialog(VerificationCodeActivity.this, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        String brand =SystemUtil.getDeviceBrand();
                        String model =SystemUtil.getSystemModel();
                        String version = SystemUtil.getAppVersion(VerificationCodeActivity.this);
                        //参数cardNum需要给与默认值""，“sex”默认值为1
                        VerificationCodeActivity.XIAOParameters parameters = new VerificationCodeActivity.XIAOParameters("",
                                1,phone,1,"" ,"",
                                "Android" ,brand,model ,version);
                        // The outer reference is needed because the callback's own dialog
                        // parameter hides the activity's dialog field.
                        VerificationCodeActivity.this.dialog.showProgressDialog("xiao_friend");
                        httpHelper.sendRequest(HttpUrl.FRIEND_BASE_PERSON_INFO,parameters ,"xiao_friend");
                    }
                });
            }
        });
        input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the previous error, so a stale message never stays next to new
                // input.
                error_tip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    //只有登录才更新此信息
    private void goLogin(JSONObject data){
        int code;
        // A null data or a missing user object returns before anything is stored, which also skips
        // getCity and therefore any navigation.
        if (data == null)return;
        JSONObject user = data.optJSONObject("user");
        if (user == null)return;
        // Notifications are cleared before the new identity is saved.
        MyApplication.notificationUtil.cancelAll();
        // The token, today's date, phone, id and uniqueCode are stored first, so they survive even
        // when the roleList check below returns early.
        SaveManager.getInstance().setToken(user.optString("token"));
        SaveManager.getInstance().setRemember(DateUtils.getTodayDateStr());
        SaveManager.getInstance().setPhone(phone);
        SaveManager.getInstance().setUserId(user.optString("id"));
        SaveManager.getInstance().setuniqueCode(user.optString("uniqueCode"));
        StepHelper.transferDatafromprocess(VerificationCodeActivity.this, "com.renvevik.china.YoubangHealth.stepData.userid",user.optString("id"));
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
        // registTime is stored only when it is neither blank nor the text "null", which optString
        // returns for a JSON null.
        if(StringUtils.isNotBlank(user.optString("registTime")) && !"null".equals(user.optString("registTime"))){
            Date date = new Date(Long.parseLong(user.optString("registTime")));
            SaveManager.getInstance().setRegisterTime(user.optString("registTime"));
        }
        //记载插入 device_id
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device id is read, and created if blank, off the main thread; it is copied
                // into SaveManager only when the read gives a non-blank value.
                if(StringUtils.isBlank(GetDeviceId.readDeviceID(VerificationCodeActivity.this))){
                    GetDeviceId.saveDeviceID(VerificationCodeActivity.this);
                }
                deviceId=GetDeviceId.readDeviceID(VerificationCodeActivity.this);
                if(!StringUtils.isBlank(deviceId)){
                    SaveManager.getInstance().setOnlyDeviceId(deviceId);
                }
            }
        }).start();
        // isNull catches JSON null, whose optString is "null" rather than empty, and the
        // empty-string check catches a blank weight.
        if (!user.isNull("weight") && !"".equals(user.optString("weight")+"")) {
            SaveManager.getInstance().setWeight(user.optString("weight"));
        }
        if (!user.isNull("photoPath") && !"".equals(user.optString("photoPath").toString())){
            SaveManager.getInstance().setHeadImg(user.optString("photoPath"));
        }
        if (!user.isNull("sex")) {
            SaveManager.getInstance().setGender(user.optString("sex"));
        }
        if (!user.isNull("birthDay")) {
            SaveManager.getInstance().setBirthday(user.optString("birthDay"));
        }
        if (!user.isNull("username")) {
            SaveManager.getInstance().setUserName(user.optString("username"));
            HttpUrl.uusername = user.optString("username");
        }
        // An absent or null petName writes an empty string, so a name stored by an earlier login
        // is replaced rather than kept.
        if (!user.isNull("petName")) {
            SaveManager.getInstance().setPetName(user.optString("petName"));
        } else {
            SaveManager.getInstance().setPetName("");
        }
        if (!user.isNull("cardNumber")) {
            SaveManager.getInstance().setCardNumber(user.optString("cardNumber"));
        }
        // The user id is reported to the analytics service as both of its account arguments.
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(user.optString("id"), user.optString("id"));
        String roleNew = user.optString("roleNew");
        SaveManager.getInstance().setRoleNew(roleNew);

        // roleId is stored as the member type first and may be replaced by the first roleList
        // entry below.
        String memberId = user.optString("roleId");
        SaveManager.getInstance().setMemberType(memberId);
        //-----------------------------------------------------------------------------------
        //userLevelVersion不为0且roleList为空时，不再继续处理
        code = user.optInt("userLevelVersion");
        roleList = user.optJSONArray("roleList");
        // For example, userLevelVersion 2 with roleList [] returns here: memberType keeps roleId,
        // and the level, region, sleep and agreement steps and getCity never run. A missing
        // roleList does not return.
        if (code != 0 && roleList != null && roleList.length() == 0) return;
        // Only the first role's id is used, overriding roleId.
        if (roleList != null && roleList.length() > 0) {
            JSONObject roleListObj = roleList.optJSONObject(0);
            if (roleListObj != null) {
                String id = roleListObj.optString("id");
                SaveManager.getInstance().setMemberType(id);
            }
        }
        //-----------------------------------------------------------------------------------
        if (!user.isNull("levelEntList") && user.optJSONArray("levelEntList") != null && user.optJSONArray("levelEntList").length() > 0) {
            JSONObject levelEntList = user.optJSONArray("levelEntList").optJSONObject(0);
            if (levelEntList != null) {
                String memberLlevel = levelEntList.optString("name");
                String memberLevelId = levelEntList.optString("id");
                SaveManager.getInstance().setMemberLevel(memberLlevel);
                SaveManager.getInstance().setMemberLevelNum(memberLevelId);
            }
        } else {
            SaveManager.getInstance().setMemberLevel("预备会员");
        }
        if(!user.isNull("province") && !"".equals(user.optString("province"))){
            pCode = user.optString("province");
        }
        if(!user.isNull("city") && !"".equals(user.optString("city"))){
            cCode = user.optString("city");
        }
        //同步过数据的最后日期，初始化睡眠同步状态为昨天，目前仅针对登录操作
        SimpleDateFormat sdfTime=new SimpleDateFormat("yyyyMMdd");
        // 86400000 ms is one day, so this is yesterday's date as an eight-digit yyyyMMdd string,
        // which is then parsed to an int.
        String strT = sdfTime.format(new Date(System.currentTimeMillis()-86400000L));
        SleepDataManager.getInstance().setSleepSyncCompletedDate(StringUtils.isBlank(strT)?0:Integer.parseInt(strT));
        SleepRecord.insertLoginSleepData(this);
        MyApplication.oneMoreTimeNoToken = 0;
        // State 1 is posted only when the agreement state is set and its id is non-empty; the
        // "-----" tag matches no case in httpBack, so its reply only closes the dialog lookup.
        if(SaveManager.getInstance().getPriveteAgreementState() && !TextUtils.isEmpty(SaveManager.getInstance().getPriveteAgreementId())){
            httpHelper.sendRequest(HttpUrl.SAVE_AGREEMENT_SHOW,
                    new VerificationCodeActivity.StateParameter(1,SaveManager.getInstance().getPriveteAgreementId()), "-----");
        }
        //获取市区列表
        getCity();
    }
    /**
     * 获取城市数据
     */
    private void getCity(){
        // NotValueRequestParam sends no fields; the reply comes back under "getCity" and completes
        // the login there.
        httpHelper.sendRequest(HttpUrl.GET_CITY_LIST,new NotValueRequestParam(),"getCity");
    }
    public void showInput(EditText et) {
        // The field is focused first so that the implicit soft-keyboard request targets it.
        et.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void setToolBar(TextView tv, TextView right) {
        tv.setText("填写验证码");
    }

    @Override
    protected void fillData() {
        if(getIntent() == null){
            BaseToast.showToast(this,"参数有误,请检查");
            finish();
            return;
        }
        // This relies on initView having already bound again_send_code, because the countdown
        // below starts on that button.
        param= (CheckPasswordRequestParam)getIntent().getSerializableExtra("param");
        phone=param.getAccount();
        // The first code is requested automatically on entry, so resend starts disabled for the
        // same 60 seconds a manual resend would cause.
        again_send_code.setEnabled(false);
        timeCounter  = new TimeCounter(60 * 1000, 1000, VerificationCodeActivity.this);
        timeCounter.start();
        //获取短信验证码   SEND_CODE
        httpHelper.sendRequest(HttpUrl.SEND_VERIFICATION_CODE,new GetCodeRequestParam(phone,"4",userId),SEND_CODE);

    }

    @Override
    public void httpBack(JSONObject resultData, String tag) {
        // The progress dialog for the tag is closed before any branch, including tags that no case
        // handles.
        dialog.cancelProgressDialog(tag);
        switch (tag){
            case SEND_CODE:
                // Only the "A0000" code counts as sent; it opens the keyboard on the code field,
                // and any other code shows the server msg in a dialog.
                if ("A0000".equals(resultData.optString("code"))) {
                    showInput(input_code);
                }else {
                    input_code.clearFocus();
                    BaseDialogUtil.showSingleButtonDialog(VerificationCodeActivity.this, VerificationCodeActivity.this, "很抱歉", resultData.optString("msg"), "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case SUBMIT_CODE:
                // data is kept even on failure, and goLogin runs only when the code is "A0000";
                // otherwise the server msg appears under the input.
                data = resultData.optJSONObject("data");
                if ("A0000".equals(resultData.optString("code"))){
                    goLogin(data);
                }else{
                    error_tip.setVisibility(View.VISIBLE);
                    error_tip.setText(resultData.optString("msg"));
                }
                break;
            case "xiao_friend":
                if ("A0000".equals(resultData.optString("code"))) {
                    // The returned data id, or "" when there is no data object, is saved and
                    // passed to FeedbackAndHelpActivity, and this screen then finishes.
                    SaveManager.getInstance().saveTemporaryId(resultData.optJSONObject("data")==null?"":resultData.optJSONObject("data").optString("id"));
                    Intent intent1 = new Intent(this, FeedbackAndHelpActivity.class);
                    intent1.putExtra("userId", resultData.optJSONObject("data")!=null?resultData.optJSONObject("data").optString("id"):"");
                    intent1.putExtra("kyh", "KYHCust#");
                    intent1.putExtra("from", "0");
                    startActivity(intent1);
                    finish();
                }else{
                    showHttpDialog(getString(R.string.kindly_reminder_tip),resultData.optString("msg"));
                }
                break;

            case "getCity":
                // A reply that is null, not "A0000", or has no proviceCityList ends the login
                // without navigation.
                if (resultData == null )return;
                if ("A0000".equals(resultData.optString("code"))) {
                    JSONObject resultData2 = resultData.optJSONObject("data");
                    if (data == null )return;
                    JSONArray pcList = resultData2.optJSONArray("proviceCityList");
                    if ( pcList == null)return;
                    // The raw province JSON is saved before parsing, so it is stored even when no
                    // code matches.
                    SaveManager.getInstance().setProvinceJson(pcList.toString());
                    // Gson builds ProvinceBean objects through a TypeToken, because a plain class
                    // literal cannot carry the generic list type.
                    proList = new Gson().fromJson(pcList.toString(), new TypeToken<ArrayList<ProvinceBean>>() {}.getType());
                    // Each province whose code equals pCode stores its name, and inside it each
                    // city whose code equals cCode stores its name; with no matching province,
                    // neither name is written.
                    for (int i=0;i<proList.size();i++){
                        if (pCode.equals(proList.get(i).getProCode())){
                            SaveManager.getInstance().setProvince(proList.get(i).getProName());
                            original = proList.get(i).getCityList();
                            for (int j=0;j < proList.get(i).getCityList().size();j++){
                                if (cCode.equals(original.get(j).getCityCode())){
                                    SaveManager.getInstance().setCity(original.get(j).getCityName());
                                }
                            }
                        }
                    }


                    // The user and level fields come from the kept submit data, not from this
                    // reply.
                    JSONObject user = data.optJSONObject("user");
                    if(user == null)return;
                    JSONObject updateUserLevelDto;
                    // updateUserLevelDto is saved as its JSON text only when present, and its
                    // character object later feeds the success bean.
                    updateUserLevelDto = data.optJSONObject("updateUserLevelDto");
                    if (updateUserLevelDto != null) {
                        String string = updateUserLevelDto.toString();
                        SaveManager.getInstance().saveUpGradeVipDialog(string);
                    }
                    String levelNewName ;
                    String levelNewId;
                    Object levelVersion;
                    // opt keeps the raw JSON type, so setIsNewVersionVip receives whatever value
                    // type the server sent.
                    levelVersion = user.opt("userLevelVersion");
                    levelNewName = user.optString("levelNewName");
                    levelNewId = user.optString("levelNewId");
                    SaveManager.getInstance().setIsNewVersionVip(levelVersion);
                    SaveManager.getInstance().setNewLevelName(levelNewName);
                    SaveManager.getInstance().setNewlevelNewId(levelNewId);
                    // A memberPop of "0" opens MainTabActivity directly. Any other value, or a
                    // missing or null one, sets the register type to Integer.MAX_VALUE and routes
                    // to the success screen.
                    if (!data.isNull("memberPop") && "0".equals(data.optString("memberPop"))) {
                        startActivity(new Intent(this, MainTabActivity.class));
                    } else {
                        SaveManager.getInstance().setRegisterType(Integer.MAX_VALUE);
                        // The whole data object is converted to RegisterSuccessBean, and the
                        // rights package from character is attached only when present.
                        RegisterSuccessBean successBean = GsonUtil.getGson().fromJson(data.toString(), RegisterSuccessBean.class);
                        JSONObject character = updateUserLevelDto == null ? null : updateUserLevelDto.optJSONObject("character");
                        if (character != null) {
                            RightsPackageTotalBean rightsPackageTotalBean = GsonUtil.getGson().fromJson(character.toString(), RightsPackageTotalBean.class);
                            successBean.setCharacteristic(rightsPackageTotalBean);
                        }
                        ARouter.getInstance().build("/wellness/LoginAndRegisterSuccessActivity")
                                .withObject("registerSuccessBean",successBean)
                                .withBoolean("loginOrRegister",true)
                                .navigation();
                    }
                    BaseActivityManager.getInstance().finishWithoutCurrent(MainTabActivity.class);
                }
                break;

        }
    }
    /**
     * Used by the "xiao_friend" failure branch to show the server message under a fixed title.
     */
    void showHttpDialog(String title ,String message){
        httpDialogManager.showHttpTipDialog(title,message);
    }

    @Override
    public void httpError(String tag) {
        // Every error closes its dialog, but only a failed SEND_CODE resets the resend button, the
        // same way onFinish does, so the user can retry immediately.
        dialog.cancelProgressDialog(tag);
        if (SEND_CODE.equals(tag)){
            if (timeCounter != null){
                timeCounter.cancel();
            }
            again_send_code.setSelected(false);
            again_send_code.setText("重新发送");
            again_send_code.setEnabled(true);
        }
    }

    /**
     * Being static and holding only a WeakReference, the timer keeps no strong link to the
     * activity; each callback returns quietly once the activity is gone.
     */
    public static class TimeCounter extends CountDownTimer {
        private WeakReference<VerificationCodeActivity> activityWeakReference;

        public TimeCounter(long millisInFuture, long countDownInterval, VerificationCodeActivity activity) {
            super(millisInFuture, countDownInterval);
            activityWeakReference = new WeakReference<VerificationCodeActivity>(activity);
            // Construction alone marks the button selected and disabled, before start is called.
            if (activityWeakReference.get() == null) return;
            activityWeakReference.get().again_send_code.setSelected(true);
            activityWeakReference.get().again_send_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            if (activityWeakReference.get() == null) return;
            activityWeakReference.get().again_send_code.setSelected(false);
            activityWeakReference.get().again_send_code.setText("重新发送");
            activityWeakReference.get().again_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityWeakReference.get() == null) return;
            // Each one-second tick shows whole seconds left, truncated; for example, 59400 ms left
            // shows 59.
            activityWeakReference.get().again_send_code.setText(millisUntilFinished / 1000 + "s后重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops ticks after the activity is destroyed.
        if(timeCounter != null){
            timeCounter.cancel();
            timeCounter = null;
        }
    }

    /**
     * Sends the same request as fillData's first send, with the same tag, so its reply and error
     * take the same paths.
     */
    public  void sendMsgCode(){
        httpHelper.sendRequest(HttpUrl.SEND_VERIFICATION_CODE,new GetCodeRequestParam(phone,"4",userId),SEND_CODE);
    }

    class Submit extends BaseRequestParam {
        private String phone;
        private String smsCode;

        /**
         * Stores the phone and SMS code as the two fields of this request body.
         */
        public Submit(String phone, String smsCode) {
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }
    //协议接口
    public class StateParameter extends BaseRequestParam {
        /**
         * Public fields with accessors; goLogin sends state 1 together with the stored agreement
         * id as termsId.
         */
        public int state;
        public String termsId;

        public StateParameter(int state, String preventAgreementId) {
            this.state = state;
            this.termsId = preventAgreementId;
        }

        public String getTermsId() {
            return termsId;
        }

        public void setTermsId(String termsId) {
            this.termsId = termsId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
    // 小友参数
    class XIAOParameters extends BaseRequestParam {
        /**
         * The field names differ from what they receive: mobileModel gets the platform text and
         * mobileType gets the device brand.
         */
        private String userName;
        private int sex;
        String phone;
        private int cardType;
        private String cardNum;
        private String birthday;
        private String mobileModel;
        private String mobileType;
        private String model;
        private String appVersion;
        public XIAOParameters(String userName, int sex, String phone, int cardType, String cardNum, String birthday,
                              String mobileModel, String mobileType, String model,  String appVersion) {
            this.userName = userName;
            this.sex = sex;
            this.phone = phone;
            this.cardType = cardType;
            this.cardNum = cardNum;
            this.birthday = birthday;
            this.mobileModel = mobileModel;
            this.mobileType = mobileType;
            this.model = model;
            this.appVersion = appVersion;
        }
    }
}
