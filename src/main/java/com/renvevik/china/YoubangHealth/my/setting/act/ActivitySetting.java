/*
 * Settings screen that, on creation, asks the server whether the stored phone number has a gesture
 * password. It shows the brand text and the current cache size, and wires each settings row to
 * another screen, a dialog or the device page. Server replies come back through httpBack, keyed by
 * the request-code string given to httpHelper.sendRequest. The gesture reply is stored as a "1" or
 * "0" flag in SaveManager, and the logout confirmation later reads that flag to choose between the
 * gesture check and the login screen. The cache dialog gets this activity's handler, and logout
 * clears the session and step data before leaving.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.act.SetTipsWebBridgeActivity;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckGesturePwdRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.setting.dialog.ExitTipDialog;
import com.renvevik.china.YoubangHealth.my.setting.dialog.WaringCacheDialog;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.sdk.android.man.MANServiceProvider;

import org.json.JSONObject;

/**
 * 设置界面
 */

public class ActivitySetting extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    private int has = 0;
    private TextView version;
    private DatabaseUtil db;
    private String date;
    /**
     * Cache size label: initBtnView fills it from MyLoader and the handler resets it after a
     * clear.
     */
    TextView tv_size;
    /**
     * Kept as a field so onClick can match its id, since this activity is its click listener.
     */
    private RelativeLayout layout_mi;

    /**
     * Created while the activity is constructed, so it is tied to the main looper and
     * handleMessage may update views directly. It is passed to WaringCacheDialog, which is how the
     * cleared-cache message reaches this screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333://清除缓冲成功
                    MyLoader loader = new MyLoader(ActivitySetting.this);
                    // Writes a fixed zero instead of measuring the cache again.
                    tv_size.setText("0kb");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Sent before the views are set up. The reply arrives later, so until it does the flag in
        // SaveManager keeps whatever value was stored before.
        haveGesturePassword();
        version = findViewById(R.id.version);
        version.setText(HttpUrl.brand);
        initBtnView();
        db = DatabaseUtil.getInstance(this);
        setTitle(R.string.setting);
        ali_Tag = PageActionConstants.SettingsPage;

    }

    /**
     * App 重启
     */
    private void restartApplication() {
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void httpBack(JSONObject response, String requestCode) {
        // Each case matches the tag passed to sendRequest in haveGesturePassword or
        // exitLoginRecord; other tags are ignored.
        switch (requestCode) {
            case "haveGesturePassword":
                // A null reply leaves the stored flag unchanged.
                if (response != null) {
                    switch (response.optString("code")) {
                        //有手势密码
                        case "A1020":
                            SaveManager.getInstance().setHasHandGes("1");
                            break;
                        // Any other code marks the account as having no gesture password. This
                        // includes a missing code, because optString then gives an empty string.
                        default:
                            SaveManager.getInstance().setHasHandGes("0");
                            break;
                    }

                }

                break;

            // Runs only when the logout reply arrives, after the confirm handler has already
            // cleared the token and switched screens. It empties the stored step time and resets
            // the analytics account to empty strings.
            case "exitLogin":
                MmkvCache.getInstance().putString("steptime", "");
                MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
                break;
        }

    }

    /**
     * Failures are dropped, so a failed gesture check keeps the previously stored flag and a
     * failed logout still leaves the local session cleared.
     */
    @Override
    public void httpError(String requestCode) {
    }

    //设置项按钮点击事件
    private void initBtnView() {
        layout_mi = findViewById(R.id.layout_mi);
        layout_mi.setOnClickListener(this);
        ImageView head_back = findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });

        RelativeLayout myInfoLayout = findViewById(R.id.setting_myinfo);//我的信息
        RelativeLayout accountSecurityLayout = findViewById(R.id.setting_account_security);//账户安全
        RelativeLayout messagePushLayout = findViewById(R.id.setting_message_push);//消息通知
        RelativeLayout connectHealthLayout = findViewById(R.id.setting_connect_health);//连接健康设备
        RelativeLayout cleanCacheLayout = findViewById(R.id.setting_clean);//清楚缓存
        RelativeLayout helpLayout = findViewById(R.id.setting_help);//帮助与反馈
        RelativeLayout aboutUsLayout = findViewById(R.id.setting_about_us);//关于我们
        RelativeLayout scoreLayout = findViewById(R.id.setting_score);//评分
        RelativeLayout authorityLayout = findViewById(R.id.setting_authority);//系统授权管理

        TextView logoutTextView = findViewById(R.id.setting_logout);//退出登录


        tv_size = findViewById(R.id.tv_size);
        MyLoader loader = new MyLoader(this);
        // The label is the MyLoader size with a "kb" suffix, so for example a size of 120 shows
        // "120kb".
        tv_size.setText(loader.getSize() + "kb");

        /**
         * 点击事件
         */
        myInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                ActivityMyData.launchActivity(ActivitySetting.this);
            }
        });


        accountSecurityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent(ActivitySetting.this, ActivityAccountSecurity.class);
                startActivity(intent);
            }
        });


        messagePushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent(ActivitySetting.this, ActivityMessageNotice.class);
                startActivity(intent);
            }
        });


        connectHealthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });


        cleanCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                WaringCacheDialog dialog;
                // The handler is handed to the dialog, and its message 333 is what resets tv_size.
                dialog = new WaringCacheDialog(ActivitySetting.this, R.style.dialog, handler);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });


        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent(ActivitySetting.this, FeedbackAndHelpActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });


        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent(ActivitySetting.this, ActivityAboutUs.class);
                startActivity(intent);
            }
        });


        scoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 系统授权管理
        authorityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(ActivitySetting.this, SystemAuthorityActivity.class));
            }
        });

        //小Tips
        findViewById(R.id.setting_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                SetTipsWebBridgeActivity.launchActivity(ActivitySetting.this);
            }
        });


        //退出登录
        logoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);

                // ExitTipDialog is subclassed inline, and sure() holds the whole logout sequence,
                // so nothing is cleared until it is called.
                ExitTipDialog exitTipDialog = new ExitTipDialog(ActivitySetting.this, ActivitySetting.this, R.style.dialog) {
                    @Override
                    public void sure() {
                        // The logout request is only sent here; the steps below run at once
                        // without waiting for its reply.
                        exitLoginRecord();

                        //退出步数服务
                        DatabaseUtil db = DatabaseUtil.getInstance(ActivitySetting.this);
                        // Removes the step user and the step data held in the database.
                        StepHelper.getInstance().clearUser(ActivitySetting.this);
                        StepHelper.getInstance().clearStepData(db);


                        // Marks the app as exited, empties the token and records logout type 2 in
                        // SaveManager.
                        SaveManager.getInstance().setExit("1");
                        SaveManager.getInstance().setToken("");
                        SaveManager.getInstance().setUserLoginoutType(2);
                        // Guarded so that a failure while resetting the current step count does
                        // not stop the rest of the logout.
                        try {
                            StepDataNowManager.getInstance().setCount("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StepHelper.getInstance().sendQuitBroadcast(ActivitySetting.this);

                        // Uses the flag stored from the gesture check: "1" opens
                        // GestureVerifyActivity, and anything else, null included, opens
                        // LoginOrRegisterActivity. In both branches the chosen class is passed to
                        // finishWithoutCurrent after the new screen is started.
                        if (SaveManager.getInstance().getHasHandGes() != null && "1".equals(SaveManager.getInstance().getHasHandGes())) {
                            startActivity(new Intent(ActivitySetting.this, GestureVerifyActivity.class));
                            BaseActivityManager.getInstance().finishWithoutCurrent(GestureVerifyActivity.class);
                        } else {
                            startActivity(new Intent(ActivitySetting.this, LoginOrRegisterActivity.class));
                            BaseActivityManager.getInstance().finishWithoutCurrent(LoginOrRegisterActivity.class);
                        }


                    }
                };
                exitTipDialog.show();


            }
        });

    }

    /**
     * 是否有手势密码
     */
    private void haveGesturePassword() {
        // Sends the stored phone number, and the reply is handled under the "haveGesturePassword"
        // case of httpBack.
        String phone = SaveManager.getInstance().getPhone();
        CheckGesturePwdRequestParam gesturePwdRequestParam = new CheckGesturePwdRequestParam(phone);
        httpHelper.sendRequest(HttpUrl.HAVE_GESTURE_PASSWORD, gesturePwdRequestParam, "haveGesturePassword");
    }

    /**
     * 退出登录接口
     */
    private void exitLoginRecord() {
        // Sends a request with no parameters, and its reply lands in the "exitLogin" case of
        // httpBack.
        NotValueRequestParam exitLoginRequestParam = new NotValueRequestParam();
        httpHelper.sendRequest(HttpUrl.LOGIN_OUT, exitLoginRequestParam, "exitLogin");
    }


    public void UploadData() {
    }

    @Override
    public void onResume() {

        super.onResume();

    }


    /**
     * Only the device row uses this activity as its listener; the other rows have their own
     * anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.layout_mi) {
            startActivity(new Intent(ActivitySetting.this, MyDeviceActivity.class));
        }
    }


}
