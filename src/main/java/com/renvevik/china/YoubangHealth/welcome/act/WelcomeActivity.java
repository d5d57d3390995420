/*
 * Runs the launch screen: it flags rooted or multi-instance environments, and otherwise, on each
 * resume, schedules a delayed jump to the guide, ad, gesture-check, login or main screen. onResume
 * starts the ad service and the delayed opener, saves the device id and, if needed, fetches the
 * key material that getIK derives from that id. Network replies come back through httpBack and
 * httpError, which dispatch on the tag string given to httpHelper.sendRequest. The canOpenAct flag
 * is shared state: it is armed on resume or new intent and cleared on pause or once navigation
 * starts, so at most one screen is opened per visible period.
 */
package com.renvevik.china.YoubangHealth.welcome.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.ConnectionServerErrorTipDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckGesturePwdRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckuniqueCodeParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.stepservice.ServiceMain;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.suspension.SuspensionUtil;
import com.renvevik.china.YoubangHealth.welcome.CheckAndDownAdService;
import com.renvevik.china.YoubangHealth.welcome.CheckRootOrDegbugHelper;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvHelper;
import com.renvevik.china.YoubangHealth.welcome.bean.GetIKRequestParams;
import com.renvevik.china.YoubangHealth.welcome.dialog.SystemDebugTipDialog;
import com.renvevik.china.YoubangHealth.welcome.dialog.SystemLowerFiveQuitDialog;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GetDeviceId;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MD5;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SerivceUtil;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.crash.AIACrashReportService;
import com.renvevik.china.common.utils.log.LogUtil;
import com.renvevik.china.common.utils.log.OtherAliLog;
import com.renvevik.china.common_ui.dialog.NetWorkErrorTipDialog;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited httpHelper, which delivers each response to httpBack, or each failure to
 * httpError, together with the tag passed when sending.
 */
public class WelcomeActivity extends BaseActivity {

    private String deviceId;

    /**
     * Milliseconds between each onResume and the openAct attempt it schedules.
     */
    private int delayTime = 1300;
    /**
     * Checked when the delayed runnable fires and again inside openAct, so a pause or an earlier
     * navigation cancels any pending attempt.
     */
    private boolean canOpenAct = true;

    /**
     * onResume compares this against the same two literals set in onCreate, so a new marker must
     * be added in both places or it will not block navigation.
     */
    private String exceptionLog = "";
    private LinearLayout welcome_bg;
    private  AdvHelper advHelper;

    private SystemLowerFiveQuitDialog mSystemLowerFiveQuitDialog = null;
    private SystemDebugTipDialog mSystemDebugTipDialog = null;
    private NetWorkErrorTipDialog netWorkErrorTipDialog = null;

    /**
     * Assigned on a background thread started from onResume.
     */
    private String readDeviceID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        welcome_bg = findViewById(R.id.welcome_bg);
        // Below API 19 the quit dialog is shown, but the rest of onCreate still runs.
        if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            showQuitDialog();
        }
        initAdvHelper();
        /**
         * 检查 root/调试环境及多开软件
         */
        if(CheckRootOrDegbugHelper.checkRootOrDebug()){
            exceptionLog = "Root";
            uploadLog();
        }
        if(CheckRootOrDegbugHelper.checkRolled(this)){
            exceptionLog = "多开软件";
            Logger.e("welcome","开分身");
            uploadLog();
        }
        // Records in a static flag whether ServiceMain is already running when the app starts.
        StepHelper.STEP_SERIVE_KEEP_ALIVE = SerivceUtil.isRunging(this, ServiceMain.class);
        AIACrashReportService.startReportCrash(this.getApplicationContext());
    }

    private void initAdvHelper(){
        advHelper = new AdvHelper(this);
    }
    private void showQuitDialog(){
        // Created lazily and reused; the isShowing check keeps a second resume from stacking
        // another copy.
        if(null==mSystemLowerFiveQuitDialog){
            mSystemLowerFiveQuitDialog = new SystemLowerFiveQuitDialog(this,this,R.style.dialog);
        }
        if(!mSystemLowerFiveQuitDialog.isShowing()){
            mSystemLowerFiveQuitDialog.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // When either marker is set, nothing is scheduled, so the user stays on this screen behind
        // the debug dialog.
        if(!"Root".equals(exceptionLog) && !"多开软件".equals(exceptionLog)) {
            // Re-arms the gate that onPause cleared, so a return to this screen can still
            // navigate.
            canOpenAct = true;
            // Every resume posts another delayed attempt; only the first that fires while the gate
            // is open navigates, because openAct closes the gate.
            checkAndDownloadAd();
            // Must run before getIvAndKey, since getIK hashes the deviceId set here.
            saveDeviceData();
            getIvAndKey();
            // Taken only when a token exists and the gesture flag is anything other than "1",
            // including empty or missing.
            if (StringUtils.isNotBlank(SaveManager.getInstance().getToken())
                    && (StringUtils.isEmpty(SaveManager.getInstance().getHasHandGes()) || !"1".equals(SaveManager.getInstance().getHasHandGes()))) {
                // Device id file access runs off the main thread; haveGesturePassword below is
                // sent without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A device id is created only when none can be read and the stored token
                        // is non-empty.
                        if (StringUtils.isBlank(GetDeviceId.readDeviceID(WelcomeActivity.this)) && !SaveManager.getInstance().getToken().equals("")){
                            GetDeviceId.saveDeviceID(WelcomeActivity.this);
                        }
                        readDeviceID = GetDeviceId.readDeviceID(WelcomeActivity.this);
                        if(!StringUtils.isBlank(readDeviceID)){
                            SaveManager.getInstance().setOnlyDeviceId(readDeviceID);
                        }
                    }
                }).start();
                // The reply sets the gesture flag that goHome reads, but goHome uses whatever
                // value is stored when the delayed opener fires.
                haveGesturePassword();
            }
            if (StringUtils.isNotBlank(SaveManager.getInstance().getToken())){
                getXiaoMiToken();
            }
        }
        // Set while this screen is resumed and cleared again in onPause.
        isShowUpdatePop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowUpdatePop = false;
        // Closing the gate here makes any pending delayed openAct a no-op while the screen is not
        // visible.
        canOpenAct = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        canOpenAct = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void startActDelay(){
        // The runnable reads canOpenAct when it runs, not when it is posted, so state changes
        // during the delay still take effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(canOpenAct){
                    openAct();
                }
            }
        },delayTime);
    }

    private void saveDeviceData(){
        // Any exception is swallowed and leaves deviceId null, which triggers the push SDK
        // fallback below.
        try{
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
        }
        if(null==deviceId){
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            deviceId = pushService.getDeviceId();
        }
        SaveManager.getInstance().setDeviceId(deviceId);

        // The brand is written only once: when none is saved and the detected value is non-empty.
        if (null== SaveManager.getInstance().getDeviceBrand()){
            String deviceBrand = SystemUtil.getDeviceBrand();
            if (deviceBrand != null && !"".equals(deviceBrand)){
                SaveManager.getInstance().setDeviceBrand(deviceBrand);
            }
        }

    }

    private void getXiaoMiToken() {
    }

    private void getIvAndKey(){
        // Any one of iv, key or dab being empty or null triggers a full refetch; the "".equals
        // checks come first and return false for null, so the order cannot throw.
        if ("".equals(SaveManager.getInstance().getIv()) || "".equals(SaveManager.getInstance().getKey()) || "".equals(SaveManager.getInstance().getDab())
                || null == SaveManager.getInstance().getIv() || null == SaveManager.getInstance().getKey() || null == SaveManager.getInstance().getDab())
            getIK();
    }

    @Override
    protected void initView() {
    }

    private void releaseImageView(View v) {
        // Clearing the callback detaches the drawable from the view before the background is
        // removed.
        Drawable d = v.getBackground();
        if (d != null)
            d.setCallback(null);
        v.setBackgroundDrawable(null);
    }

    private void openAct(){
        if(!canOpenAct)return;
        // A stored "0" selects the first-launch guide branch, which then stores "1", so every
        // later launch takes the ad or home branch.
        if (!SaveManager.getInstance().getIsFirstIn().equals("0")) {
            Logger.i("CheckAndDownAdSerice","checkAdvShow time start= "+System.currentTimeMillis());
            if (advHelper.checkAdvShow()) {
                Logger.i("CheckAndDownAdSerice","checkAdvShow time end= "+System.currentTimeMillis());
                // The gate is closed before starting the next screen so that any other pending
                // delayed attempt does nothing.
                canOpenAct = false;
                goAdv();
            } else {
                Logger.i("CheckAndDownAdSerice","checkAdvShow time  end= "+System.currentTimeMillis());
                canOpenAct = false;
                goHome();
            }
        } else {
            canOpenAct = false;
            SuspensionUtil.setSuspensionFirst();
            goGuide();
            SaveManager.getInstance().setIsFirstIn("1");
        }

    }


    private  void checkWrite(){
        Logger.i("checkWrite","checkWrite start");
        // With the permission granted it follows the same path as onResume; otherwise it asks for
        // it with request code 36.
        if ((ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            checkAndDownloadAd();
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 36);
        }
    }
    private void checkAndDownloadAd(){
        // The delayed opener is scheduled before the ad service starts, so the delay begins right
        // away.
        startActDelay();
        startCheckAndDownAdService();
    }
    /**
     * 下载广告或活动数据
     */
    private void startCheckAndDownAdService(){
        Intent intent= new Intent(this, CheckAndDownAdService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // The background is released before super.onDestroy; each dialog below is dismissed if
        // showing and its reference dropped.
        releaseImageView(welcome_bg);
        super.onDestroy();
        if(null != mSystemDebugTipDialog) {
            if (mSystemDebugTipDialog.isShowing()) {
                mSystemDebugTipDialog.dismiss();
            }
            mSystemDebugTipDialog = null;
        }
        if(null != mSystemLowerFiveQuitDialog) {
            if (mSystemLowerFiveQuitDialog.isShowing()) {
                mSystemLowerFiveQuitDialog.dismiss();
            }
            mSystemLowerFiveQuitDialog = null;
        }
        if(null != netWorkErrorTipDialog) {
            if (netWorkErrorTipDialog.isShowing()) {
                netWorkErrorTipDialog.dismiss();
            }
            netWorkErrorTipDialog = null;
        }
    }

    @Override
    protected void fillData() {
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // The request goes out only when the push device id and the stored unique code are both
        // non-empty and differ; the reply is only logged.
        if(null != cloudPushService && !TextUtils.isEmpty(cloudPushService.getDeviceId()) && !TextUtils.isEmpty(SaveManager.getInstance().getuniqueCode()) && !SaveManager.getInstance().getuniqueCode().equals(cloudPushService.getDeviceId())) {
            CheckuniqueCodeParam checkuniqueCodeParam = new CheckuniqueCodeParam(cloudPushService.getDeviceId());
            httpHelper.sendRequest(HttpUrl.UPDATA_UNIQUE_CODE,checkuniqueCodeParam,"checkuniquecode");
        }
    }

    private void goHome() {
        // Example: a remember value accepted by isLessThanThirty with token "abc" opens
        // MainTabActivity; with an empty token and gesture flag "1" it opens
        // GestureVerifyActivity. Any other case opens LoginOrRegisterActivity. Outside that window
        // the token is ignored and only the gesture flag decides.
        String strState = SaveManager.getInstance().getRemember();
        if (StringUtils.isNotBlank(strState) && DateUtils.isLessThanThirty(strState)) {
            if ("".equals(SaveManager.getInstance().getToken()) || SaveManager.getInstance().getToken() == null) {
                if (null != SaveManager.getInstance().getHasHandGes() && !"".equals(SaveManager.getInstance().getHasHandGes())) {
                    if ("1".equals(SaveManager.getInstance().getHasHandGes())) {
                        startActivity(new Intent(this, GestureVerifyActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    }
                }else {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                }
            } else {
                startActivity(new Intent(this, MainTabActivity.class));
            }
        } else {
            if (null != SaveManager.getInstance().getHasHandGes() && !"".equals(SaveManager.getInstance().getHasHandGes())) {
                if ("1".equals(SaveManager.getInstance().getHasHandGes())) {
                    startActivity(new Intent(this, GestureVerifyActivity.class));
                } else {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                }
            }else {
                startActivity(new Intent(this, LoginOrRegisterActivity.class));
            }
        }
        // This screen is finished through the shared manager after the next one starts, as in
        // goGuide and goAdv.
        BaseActivityManager.getInstance().finishActivity(this);
    }

    private void goGuide() {
        startActivity(new Intent(this, Guide.class));
        BaseActivityManager.getInstance().finishActivity(this);
    }

    private void goAdv() {
        Intent intent = new Intent();
        intent.setClass(this, AdvActivity.class);
        startActivity(intent);
        BaseActivityManager.getInstance().finishActivity(this);
    }
    /**
     * 查询用户是否已设置手势密码
     */
    private void haveGesturePassword() {
        CheckGesturePwdRequestParam checkGesturePwdRequestParam = new CheckGesturePwdRequestParam(SaveManager.getInstance().getPhone());
        httpHelper.sendRequest(HttpUrl.HAVE_GESTURE_PASSWORD, checkGesturePwdRequestParam, "haveGesturePassword");
    }

    private void getIK() {
        // When offline, only the network dialog is shown and no retry is scheduled here, so the
        // keys stay missing until a later resume.
        if (SystemUtil.isNetAvailable(this)) {
            //先取key
            GetIKRequestParams getIKRequestParams = new GetIKRequestParams(MD5.toMD5(deviceId));
            httpHelper.sendRequest(HttpUrl.GET_IK, getIKRequestParams, "getIK", false);
        } else {
            if (null == netWorkErrorTipDialog) {
                netWorkErrorTipDialog = new NetWorkErrorTipDialog(this, this, R.style.dialog);
            }
            if (!netWorkErrorTipDialog.isShowing()) {
                netWorkErrorTipDialog.show();
            }
        }
    }

    @Override
    public void httpBack(JSONObject response, String tag ) {
        switch (tag){
            case "getIK":
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String p1 = jsonObject.getString("initp1");
                    String p2 = jsonObject.getString("initp2");
                    String p3 = jsonObject.getString("initp3");
                    // key and dab are decrypted from p1 and p3 with the first 16 characters of
                    // MD5(deviceId) and of MD5(p2); that MD5(p2) prefix is also stored as iv. All
                    // three are computed before any setter runs, so a missing field or decrypt
                    // failure stores nothing and shows the server error dialog.
                    String key = AESOperator.getInstance().decryptString(MD5.toMD5(deviceId).substring(0, 16), MD5.toMD5(p2).substring(0, 16), p1);
                    String iv = MD5.toMD5(p2).substring(0, 16);
                    String dab = AESOperator.getInstance().decryptString(MD5.toMD5(deviceId).substring(0, 16), MD5.toMD5(p2).substring(0, 16), p3);
                    SaveManager.getInstance().setKey(key);
                    SaveManager.getInstance().setIv(iv);
                    SaveManager.getInstance().setDab(dab);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpError(tag);
                }
                break;
            case "checkuniquecode":
                Logger.e("唯一识别码",""+response.optString("code"));
                break;
            case "haveGesturePassword":
                switch (response.optString("code")){
                    // Only code A1020 stores "1"; any other code, including a missing one, stores
                    // "0".
                    case "A1020":
                        SaveManager.getInstance().setHasHandGes("1");
                        break;
                    default:
                        SaveManager.getInstance().setHasHandGes("0");
                        break;
                }
                break;
            case "getXiaoMiToken":
                try {
                    // Only a successFlag of "1" is acted on; code "1" stores four values with
                    // bindTime as epoch milliseconds, and code "0" clears them all. A parse
                    // failure happens before any setter, so nothing is written.
                    if (null != response && "1".equals(response.optString("successFlag"))) {
                    JSONObject jsonObject = response.getJSONObject("content").getJSONObject("rows");
                    if (jsonObject.optString("code").equals("1")){
                        JSONObject jb = jsonObject.optJSONObject("message");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        Date date;
                        date = sdf.parse(jb.optString("muBingdingsTime"));
                        SaveManager.getInstance().setXiaoMiInfo("XiaoMiUserId", jb.optString("muUserid"));
                        SaveManager.getInstance().setXiaoMiInfo("xiaoMiAppToken", jb.optString("muToken"));
                        SaveManager.getInstance().setXiaoMiInfo("refresh_token",jb.optString("muUpdToken"));
                        SaveManager.getInstance().setXiaoMiInfo("bindTime",String.valueOf(date.getTime()));
                    }else if (jsonObject.optString("code").equals("0")){
                        SaveManager.getInstance().clearMiInfo();
                    }
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void httpError(String tag) {
        // Only the getIK tag has error handling; failures for other tags are ignored.
        switch (tag) {
            case "getIK":
                new ConnectionServerErrorTipDialog(this, this, R.style.dialog).show();
                break;
        }
    }
    private void uploadLog(){
        // The log is uploaded on every call, even when the dialog from an earlier call is already
        // showing.
        OtherAliLog ex = new OtherAliLog();
        ex.exception(exceptionLog,"uploadRootExLog");
        LogUtil.getInstance().upload(ex);
        if(null==mSystemDebugTipDialog){
            mSystemDebugTipDialog = new SystemDebugTipDialog(this,this,R.style.dialog);
            mSystemDebugTipDialog.setExceptionLog(exceptionLog);
        }
        if(!mSystemDebugTipDialog.isShowing()){
            mSystemDebugTipDialog.show();
        }
    }


}
