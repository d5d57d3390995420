/*
 * Links or unlinks the user's step source with a mini-program account through server requests, and
 * shows the link state on screen. Tapping connect asks for confirmation and sends a request tagged
 * "initAuthorWeChat". A successful reply saves the "initAuthorWeChat" flag and the bind time in
 * MmkvCache, swaps the buttons and turns off the keep-alive service flag. Tapping unbind first
 * fetches the server time under "getServerTime". Only when at least two calendar days have passed
 * since binding does it offer the "unBindingwechat" request, whose success resets the cached
 * values. onResume redraws the screen from those two cached values, so MmkvCache is the state
 * shared between requests and later visits.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.act.SetTipsWebBridgeActivity;
import com.renvevik.china.YoubangHealth.action.walk.bean.InitAuthorWeChatParam;
import com.renvevik.china.YoubangHealth.action.walk.bean.UnbundlingWeChatParam;
import com.renvevik.china.YoubangHealth.action.walk.util.OpenProgramUntils;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.dialog.ProgressDialog;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.setting.dialog.MiUnbindTipDialog;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.Utility;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定取消小米计步器
 */
public class ActivityBindMi extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ActivityBindMi";
    private final static int BIND_CODE = 10001;
    private String accessToken;
    private ImageView lock;
    private TextView connectTextView;
    private TextView useTipTextView;
    private TextView unbindTextView;
    private String mRefreshToken;
    private ProgressDialog progressDialog;

    private long nowTime=0l;//系统时间，用来判断是否超过两日
    private long bindTime;//绑定时间，用来判断是否超过两日
    /**
     * Day number of the stored bind time from Utility.toDay, set in the getServerTime branch and
     * compared there with the server's day number.
     */
    private long logoutDate;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_mi);
        setTitle(getString(R.string.bind_mi_account));
        // The dialog has an empty message and cannot be closed by back or an outside tap; only
        // httpError or dimissProgressDialog dismiss it.
        progressDialog = new ProgressDialog(this, "");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        connectTextView = findViewById(R.id.connectTextView);
        useTipTextView = findViewById(R.id.useTipTextView);
        unbindTextView = findViewById(R.id.unbindTextView);
        lock = findViewById(R.id.lock);
        connectTextView.setOnClickListener(this);
        useTipTextView.setOnClickListener(this);
        unbindTextView.setOnClickListener(this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.connectTextView) {
            // Only the confirm button sends the link request; the cancel button just closes the
            // dialog.
            BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示", "关联微信小程序后，您的计步数据次日起将以该账号连接的“微信小程序”上传数据为准。", "确定", "取消", R.drawable.mi_red_chain, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    InitAuthorWeChatParam initAuthorWeChatParam = new InitAuthorWeChatParam();
                    initAuthorWeChatParam.setUserId(SaveManager.getInstance().getUserId());
                    // The unbind request sends the same source type 22, so both calls address the
                    // same link.
                    initAuthorWeChatParam.setSourceType(22);
                    initAuthorWeChatParam.setStatus(1);
                    // The tag string must match a case label in httpBack, which is where the reply
                    // is handled.
                    httpHelper.sendRequest(HttpUrl.QUERY_STEP_CFG, initAuthorWeChatParam, "initAuthorWeChat");
                    dialog.dismiss();
                }
            }, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else if (id == R.id.useTipTextView) {
            startActivity(new Intent(this, ActivityMiUseTip.class));
        } else if (id == R.id.unbindTextView) {
            // TextUtils.isEmpty is true only for null or "", so the "0" written after an unbind
            // still passes this check; whether the button can be seen at all is decided by
            // uIChange.
            if(!TextUtils.isEmpty(MmkvCache.getInstance().getString("bindTime"))) {
                httpHelper.sendRequest(HttpUrl.GET_SERVER_TIME, new NotValueRequestParam(), "getServerTime");
            }
        }

    }

    /**
     * Error dialog with only a confirm button. onLeftButtonClick and onRightButtonClick do nothing, so close is the only way to
     * dismiss it.
     */
    private void showFailed(String text) {
        BaseTipsDialog failedDialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void close() {
                this.dismiss();
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        };
        failedDialog.show();
        failedDialog.setHeaderImg(R.drawable.tip_wrong);
        failedDialog.setVisibility_Linear_ImageCode(false);
        failedDialog.setTitle(getString(R.string.kindly_reminder_tip));
        failedDialog.setText(text);
        failedDialog.setVisibility_Linear_Big_Red(false);
        failedDialog.setVisibility_Linear_Bottom(false);
        failedDialog.setClose(getString(R.string.makeSure));
    }

    void openStepService() {
       KeepLiveDataManager.getInstance().setKeepService(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void httpBack(JSONObject response, String formName) {
        switch (formName) {
            case "initAuthorWeChat":
                // A null response skips all handling here, but control still reaches the broadcast
                // after this block.
                if (response != null){
                    JSONObject jsonObject = response.optJSONObject("data");
                    if ("A0000".equals(response.optString("code"))) {
                        if(jsonObject!=null){
                            // optString returns an empty string for a missing key, so this test
                            // comes down to uid being non-empty.
                            if(jsonObject.optString("uid")!=null&&!"".equals(jsonObject.optString("uid"))){
                                MmkvCache.getInstance().putBoolean("initAuthorWeChat",true);
                                // createTime is parsed in the device's default time zone and
                                // stored as an epoch-millisecond string, which the getServerTime
                                // branch reads back with Long.parseLong.
                                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    // If parsing throws, the flag above has already been set to
                                    // true, but bindTime keeps its old value and the screen does
                                    // not change.
                                    Date date= simpleDateFormat.parse(jsonObject.optString("createTime"));
                                    MmkvCache.getInstance().putString("bindTime",String.valueOf(date.getTime()));

                                    connectTextView.setVisibility(View.GONE);
                                    unbindTextView.setVisibility(View.VISIBLE);
                                    lock.setImageResource(R.drawable.mi_chain_red);
                                    // The keep-alive flag is off while linked; openStepService
                                    // turns it back on after an unbind.
                                    KeepLiveDataManager.getInstance().setKeepService(false);
                                    // The confirm button opens the program through
                                    // OpenProgramUntils with argument 1, and the cancel button
                                    // closes this screen.
                                    BaseDialogUtil.showDoubleButtonDialog(this, this, "温馨提示", "您已经成功绑定微信小程序，是否前往小程序进行步数上传", "去上传", "取消", R.drawable.mi_red_chain, new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog dialog) {
                                            OpenProgramUntils.getInstance().openProgram(ActivityBindMi.this, 1);
                                            dialog.dismiss();
                                        }
                                    }, new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog dialog) {
                                            finish();
                                            dialog.dismiss();
                                        }
                                    });

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                MmkvCache.getInstance().putBoolean("initAuthorWeChat",false);
                            }
                        }

                    } else {
                        // On any non-success code, this opens the program with argument 0, clears
                        // the flag and closes the screen.
                        OpenProgramUntils.getInstance().openProgram(this,0);
                        MmkvCache.getInstance().putBoolean("initAuthorWeChat",false);
                        finish();

                    }
                }
                // The broadcast goes out after every initAuthorWeChat reply, whatever the result;
                // httpError sends it too.
                StepHelper.getInstance().sendXiaoMiBindBroadcast(this);
                break;
            case "unBindingwechat":
                // "A0000" is the success code that all three replies are checked against.
                if ("A0000".equals(response.optString("code"))) {
                    connectTextView.setVisibility(View.VISIBLE);
                    unbindTextView.setVisibility(View.GONE);
                    lock.setImageResource(R.drawable.watch_chain);
                    // A successful unbind resets all local link state. It clears the saved info
                    // and today's bound step record, sets the keep-alive flag back on, blanks the
                    // update time, sets the flag to false and writes "0" as bindTime. uIChange
                    // then shows the connect button because the flag is false.
                    SaveManager.getInstance().clearMiInfo();
                    StepHelper.getInstance().clearTodayMuBindStep(DatabaseUtil.getInstance(this));
                    openStepService();
                    Toast.makeText(this, "解绑成功！", Toast.LENGTH_SHORT).show();
                    SaveManager.getInstance().setMiUpdateTime("");
                    MmkvCache.getInstance().putBoolean("initAuthorWeChat",false);
                    MmkvCache.getInstance().putString("bindTime","0");
                    showStepTip();
                }else if("A1047".equals(response.optString("code"))){
                    showFailed(response.optString("msg"));
                }else{
                    showFailed(response.optString("msg"));
                }
                break;
            case "getServerTime":
                if (response.optString("code").equals("A0000")) {
                    if(response.optString("data")!=null) {
                        try {
                            // getJSONObject throws JSONException when data is not an object; the
                            // catch below then leaves the screen without a dialog.
                            nowTime= Long.parseLong(response.getJSONObject("data").optString("systemTime"));
                            Logger.e("服务器时间",nowTime+"---"+ MmkvCache.getInstance().getString("bindTime"));
                            bindTime= Long.parseLong( MmkvCache.getInstance().getString("bindTime"));
                            long nowDate=Utility.toDay(nowTime);
                            logoutDate=Utility.toDay(bindTime);
                            // The server value and the stored bind time are both turned into
                            // local calendar day numbers and compared as longs. Unbinding is offered
                            // only when the gap is 2 or more: 12 - 10 = 2 passes, 11 - 10 = 1
                            // shows the "third day" notice instead.
                            if((nowDate-logoutDate) >= 2){
                                // The left button opens the program with argument 1 so steps can
                                // be uploaded first. The right button sends the unbind request
                                // with the user id and source type 22.
                                BaseDialogUtil.showDoubleButtonDialog(this,this,"解除连接","建议您将现有“微信运动”步数上传后再进行解绑操作。","立即上传","已经上传", R.drawable.mi_red_chain, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        OpenProgramUntils.getInstance().openProgram(ActivityBindMi.this, 1);
                                        dialog.dismiss();

                                    }
                                }, new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        UnbundlingWeChatParam unbindParam = new UnbundlingWeChatParam();
                                        unbindParam.setUserId(SaveManager.getInstance().getUserId());
                                        unbindParam.setSourceType(22);
                                        httpHelper.sendRequest(HttpUrl.UNBIND_QUERY_STEP_CFG, unbindParam, "unBindingwechat");
                                        dialog.dismiss();
                                    }
                                });

                            }else{
                                // Before the two-day mark only a notice is shown, and nothing is
                                // sent.
                                BaseDialogUtil.showSingleButtonDialog(this,this,"很抱歉！","为确保数据不被丢失，绑定小程序的第三日方可进行此操作。","确定", new DialogClick() {
                                    @Override
                                    public void click(BaseTipsDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String formName) {

        // The progress dialog is dismissed for every failed request, whatever its tag.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (formName) {
            // A failed getServerTime does nothing beyond the dismissal above, so tapping unbind
            // then shows nothing.
            case "unBindingwechat":
                Toast.makeText(this, "解绑失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                StepHelper.getInstance().sendXiaoMiBindBroadcast(this);

                break;
            case "initAuthorWeChat":
                StepHelper.getInstance().sendXiaoMiBindBroadcast(this);
                break;
        }
    }

    private void showStepTip(){

        // Shown after a successful unbind. launchMi opens SetTipsWebBridgeActivity and leaves the
        // dialog open; upLoadMiData only dismisses it.
        MiUnbindTipDialog stepTipsDialog = new MiUnbindTipDialog(this,this,R.style.dialog);
        stepTipsDialog.setLaunchMiClickListener(new MiUnbindTipDialog.LaunchMiClickListener() {
            @Override
            public void launchMi() {
                SetTipsWebBridgeActivity.launchActivity(ActivityBindMi.this);
            }

            @Override
            public void upLoadMiData() {
                 stepTipsDialog.dismiss();
            }
        });
        stepTipsDialog.show();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen is redrawn on every resume from the cached values, so link state changed on
        // other screens shows up here.
        uIChange();

    }

    private void uIChange(){
        // The linked look needs both a non-empty bindTime and a true flag. After an unbind the
        // flag is false, so the connect button shows even though bindTime is "0".
        if(!TextUtils.isEmpty(MmkvCache.getInstance().getString("bindTime"))&&MmkvCache.getInstance().getBoolean("initAuthorWeChat")){

            connectTextView.setVisibility(View.GONE);
            unbindTextView.setVisibility(View.VISIBLE);
            lock.setImageResource(R.drawable.mi_chain_red);
        }else{
            connectTextView.setVisibility(View.VISIBLE);
            unbindTextView.setVisibility(View.GONE);
            lock.setImageResource(R.drawable.watch_chain);
        }
        if (SystemUtil.isOverBindTime(this)){
            unbindTextView.setTextColor(getResources().getColor(R.color.bg_red));
        }else{
            unbindTextView.setTextColor(getResources().getColor(R.color.bg_red));
        }
    }

    private void dimissProgressDialog(){
        // Uses the same null-and-showing guard as httpError, so calling it with no dialog open
        // does nothing.
        if(progressDialog!=null&& progressDialog.isShowing()){

            progressDialog.dismiss();
        }
    }
    String huaMiId;

}
