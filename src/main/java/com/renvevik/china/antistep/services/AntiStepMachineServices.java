/*
 * Background service that loads the user's session, fetches or restores the detection
 * configuration, and on request collects sensor data and hands it to the upload service. onCreate
 * first decrypts the stored user id and token into AntiStepSession, because later steps read them
 * from there. It then creates the sensor helper, registers a screen on/off receiver and a
 * step-refresh receiver, and loads the configuration. A start intent carrying START_DETECT_MACHINE
 * as true registers a sensor callback, which serialises the collected data to JSON on a disk
 * executor and passes it to UploadDataService. onDestroy releases the sensor helper and both
 * receivers.
 */
package com.renvevik.china.antistep.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.antistep.configuration.HttpConfig;
import com.renvevik.china.antistep.receivers.ScreenStatusRecevier;
import com.renvevik.china.antistep.receivers.StepRefreshBroadcastReceiver;
import com.renvevik.china.antistep.utils.AESUtil;
import com.renvevik.china.antistep.utils.AntiStepSensorUtils;
import com.renvevik.china.antistep.utils.AppThreadExecutor;
import com.renvevik.china.antistep.utils.HttpUtils;
import com.renvevik.china.antistep.utils.JsonUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.antistep.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiStepMachineServices extends Service {

    private final static String TAG = "AntiStep-" + AntiStepMachineServices.class.getSimpleName();

    /**
     * Boolean extra that asks onStartCommand to begin a collection.
     */
    public final static String INTENT_EXTRA_TAG = "START_DETECT_MACHINE";

    /*==============================传感器获取辅助工具类==============================*/
    private AntiStepSensorUtils antiStepSensorUtils;

    private ScreenStatusRecevier screenStatusRecevier;

    private StepRefreshBroadcastReceiver stepRefreshBroadcastReceiver;


    /*==============================配置存储==============================*/
    public static final String SP_ANTI_STEP = "AntiStepSP";
    /**
     * SharedPreferences keys for the step type, the last configuration sync time in milliseconds,
     * and the cached configuration JSON.
     */
    public static final String SP_KEY_STEP_TYPE = "KEY_STEP_TYPE";
    public static final String SP_KEY_CONFIG_SYNC_TIME = "KEY_CONFIG_SYNC_TIME";
    public static final String SP_KEY_ANTI_STEP_CONFIG = "KEY_ANTI_STEP_CONFIG";

    /*==============================基础组件==============================*/
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session must be filled first, because the configuration request built in
        // getConfigFromServer reads the token and user id from it.
        initSession(getApplicationContext());
        //初始化传感器工具类
        antiStepSensorUtils = new AntiStepSensorUtils(this);
        //注册监听屏幕情况的接收器
        screenStatusRecevier = new ScreenStatusRecevier();
        //屏幕状态监听
        IntentFilter screenFilter = new IntentFilter();
        //关闭屏幕
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        //打开屏幕
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStatusRecevier, screenFilter);
        //监听步数刷新广播
        stepRefreshBroadcastReceiver = new StepRefreshBroadcastReceiver();
        IntentFilter stepRefreshfilter = new IntentFilter();
        stepRefreshfilter.addAction("com.stepDbRefresh.refreshUI");
        // Only senders holding this package-specific permission can deliver to this receiver.
        registerReceiver(stepRefreshBroadcastReceiver, stepRefreshfilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        //获取配置
        getConfigFromServer();
    }

    /**
     * 初始化参数
     */
    public void initSession(Context applicationContext) {
        try {
            // Key and IV are read as stored. The user id and token are kept as Base64 text of AES
            // ciphertext and are decrypted with that key and IV.
            final SPUtils userInfo = SPUtils.getInstance(applicationContext, "UserData");
            String key = userInfo.getString("key", "");
            String iv = userInfo.getString("iv", "");

            //Base64解码
            String userIdbase64 = userInfo.getString("userId", "");
            // If any read or decryption throws, the catch skips every later step, so the session
            // keeps only what was set before the failure. For example, a bad token leaves the user
            // id set but the app version unset.
            String userId = new String(AESUtil.decrypt(iv, key, Base64.decode(userIdbase64, 0)));

            AntiStepSession.getInstance().setKey(key);
            AntiStepSession.getInstance().setIv(iv);
            AntiStepSession.getInstance().setUserId(userId);

            //Base64解码
            String tokenBase64 = userInfo.getString("token", "");
            String token = new String(AESUtil.decrypt(iv, key, Base64.decode(tokenBase64, 0)));
            AntiStepSession.getInstance().setToken(token);

            AntiStepSession.getInstance().setAppVersion(getAppVersionName(getApplicationContext()));
            AntiStepSession.getInstance().setOsVersion("osVersion", getAppVersionCode(applicationContext));
            AntiStepSession.getInstance().setDeviceId("deviceId", userInfo.getString("deviceId", ""));
            AntiStepSession.getInstance().setPhoneType("phoneType", userInfo.getString("phoneType", "Android"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前版本号
     *
     * @return String 当前版本号
     */
    private static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // Returns a fixed version string instead of reading the package info.
            versionName = "2021050610";
            Logger.e(TAG, "Version:" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // On any failure, such as a missing package, versionCode stays 0 and "0" is returned.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Logger.e("VersionInfo", "Exception", e);
        }
        return versionCode + "";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e(TAG, "Start AntiStepService");
        // START_STICKY lets the system restart the service with a null intent, hence the null
        // check; such restarts start no collection.
        if (intent != null) {
            boolean isStart = intent.getBooleanExtra(INTENT_EXTRA_TAG, false);
            Logger.i(TAG, "onStartCommand: onStartCommand>>>" + isStart);
            if (isStart) {
                Logger.i(TAG, "onStartCommand: 开始准备上传");
                registerSensorCallback();
            }
        }
        return START_STICKY;
    }

    private void registerSensorCallback() {
        // The isRegister check keeps a second start request from registering the helper again
        // while a collection is running.
        if (antiStepSensorUtils != null && !antiStepSensorUtils.isRegister()) {
            antiStepSensorUtils.registerSensorManager(new AntiStepSensorUtils.OnSensorDataListCallback() {
                @Override
                public void onDataListChange(ArrayList<String[]> dataArray) {
                    // JSON serialisation of the whole sample list and the service start run on the
                    // disk I/O executor rather than inside the sensor callback.
                    AppThreadExecutor.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "run: >>>>>>" + dataArray.size());
                            Logger.e(TAG, "Sensor data callback and data size:" + dataArray.size());
                            Intent upLoadIntent = new Intent(getApplicationContext(), UploadDataService.class);
                            upLoadIntent.putExtra("upLoadDataStr", JsonUtils.toJsonString(dataArray));
                            startService(upLoadIntent);
                        }
                    });
                }

                @Override
                public void onSensorDataCompleted() {
                }
            });
        }
    }

    private void getConfigFromServer() {
        final SPUtils spUtils = SPUtils.getInstance(getApplicationContext(), SP_ANTI_STEP);
        // A missing sync time defaults to "0", which forces a fetch.
        String lastSyncTimeString = spUtils.getString(SP_KEY_CONFIG_SYNC_TIME, "0");
        long lastSyncTime = Long.parseLong(lastSyncTimeString);
        // Counts whole hours since the last sync, truncated: 30.5 hours elapsed gives 30, which
        // triggers a fetch when the configured interval is 24.
        int duration = (int) ((System.currentTimeMillis() - lastSyncTime) / (60 * 60 * 1000));
        //超过配置的同步间隔则从服务器获取配置
        if (lastSyncTime <= 0
                || duration >= AntiStepConfig.getInstance().getConfigSyncTimeHours()) {
            AppThreadExecutor.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    String token = AntiStepSession.getInstance().getToken();
                    String userId = AntiStepSession.getInstance().getUserId();

                    Map<String, String> headers = new HashMap<>();
                    headers.put("token", token);

                    String urlString = HttpConfig.URL_GET_CONFIG;
                    try {
                        JSONObject upLoadJsonObject = new JSONObject();
                        upLoadJsonObject.put("userId", userId);
                        String sendString = JsonUtils.toJsonString(upLoadJsonObject);
                        String response = HttpUtils.requestPostData(urlString, sendString, headers);
                        // An empty response leaves the cached configuration untouched.
                        if (!TextUtils.isEmpty(response)) {
                            Logger.e(TAG, response);
                            final JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // initConfigData runs before caching, so a data object missing flag,
                            // tagId or dataNumber throws and is neither applied nor stored.
                            initConfigData(data);
                            spUtils.putString(SP_KEY_ANTI_STEP_CONFIG, data.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The sync time is written even after an empty response or a JSON error, so a
                    // failed fetch is not retried until the interval passes again.
                    String currentTimeMillis = String.valueOf(System.currentTimeMillis());
                    spUtils.putString(SP_KEY_CONFIG_SYNC_TIME, currentTimeMillis);
                }
            });
        } else {
            // Within the interval the cached JSON is applied instead; if nothing is cached, the
            // current AntiStepConfig values stay.
            String configString = spUtils.getString(SP_KEY_ANTI_STEP_CONFIG, "");
            if (!TextUtils.isEmpty(configString)) {
                try {
                    initConfigData(new JSONObject(configString));
                    Logger.e(TAG, "init config with sp success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initConfigData(JSONObject data) throws JSONException {
        Logger.i(TAG, "initConfigData: da"+data);
        // All three fields are read before any setting changes, so a missing field throws
        // JSONException and leaves the configuration as it was.
        int flag = data.getInt("flag");
        String tagId = data.getString("tagId");
        int dataNumber = data.getInt("dataNumber");

        // Flag 1 turns detection on with dataNumber as the maximum detection count, and keeps the
        // previous tag id when the new one is empty. Any other flag only turns detection off.
        if (flag == 1) {
            if (!TextUtils.isEmpty(tagId)) {
                AntiStepSession.getInstance().setTagId(tagId);
            }
            AntiStepConfig.getInstance().setMaxDetectCount(dataNumber);
            AntiStepConfig.getInstance().setDetection(true);
        } else {
            AntiStepConfig.getInstance().setDetection(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the sensor registration and the two receiver registrations made in onCreate.
        if (antiStepSensorUtils != null) {
            antiStepSensorUtils.unregisterSensorManager();
        }
        if (screenStatusRecevier != null) {
            unregisterReceiver(screenStatusRecevier);
        }
        if (stepRefreshBroadcastReceiver != null) {
            unregisterReceiver(stepRefreshBroadcastReceiver);
        }
    }


}
