/*
 * Gates launches of the step-shaker detection service on step-count broadcasts. Each refreshUI
 * broadcast carries the running step total. When detection is enabled, detectCanStartRule advances
 * a timed window kept in AntiStepSession. If the window shows enough growth and the launch count
 * stored through SPUtils is under the cap, AntiStepMachineServices is started and the count is
 * saved. getConfigFromServer separately posts the user id with the session token on a background
 * executor; a successful reply enables detection and sets the cap.
 */
package com.renvevik.china.antistep.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.antistep.configuration.HttpConfig;
import com.renvevik.china.antistep.services.AntiStepMachineServices;
import com.renvevik.china.antistep.utils.AppThreadExecutor;
import com.renvevik.china.antistep.utils.DateUtils;
import com.renvevik.china.antistep.utils.HttpUtils;
import com.renvevik.china.antistep.utils.JsonUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.antistep.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StepRefreshBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AntiStep-" + StepRefreshBroadcastReceiver.class.getSimpleName();
    private static final String STEP_ACTION = "com.stepDbRefresh.refreshUI";
    private static final String INTENT_EXTRA = "stepUP";
    public static final String SP_KEY_CONFIG_SYNC_TIME = "KEY_CONFIG_SYNC_TIME";
    /**
     * Caches the raw data object of the last A0000 config reply as a JSON string.
     */
    public static final String SP_KEY_ANTI_STEP_CONFIG = "KEY_ANTI_STEP_CONFIG";
    public static final String SP_ANTI_STEP = "AntiStepSP";
    /**
     * Launch count and the millisecond time of the last launch; together they limit launches per
     * period.
     */
    private static final String SP_KEY_DETECT_COUNT = "KEY_DETECT_COUNT";
    private static final String SP_KEY_DETECT_TIME = "KEY_DETECT_TIME";
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (null != intent) {
            if (STEP_ACTION.equals(intent.getAction())) {
                // 获取总步数最新值
                int step = intent.getIntExtra(INTENT_EXTRA, 0);
                Log.i(TAG, "onReceive: 开关状态 >>>" + AntiStepConfig.getInstance().isDetection());
                // Checked before detectCanStartRule, so while detection is off the window state in
                // AntiStepSession does not advance at all.
                if (!AntiStepConfig.getInstance().isDetection()) {
                    return;
                }
                // step规则
                boolean canStart = detectCanStartRule(step);

                Logger.e(TAG, "userId:" + AntiStepSession.getInstance().getUserId()
                        + ",Step:" + step
                        + ",CanStart:" + canStart
                        + ",StartTime:" + AntiStepSession.getInstance().getStartTime()
                        + ",increaseStepCount:" + AntiStepSession.getInstance().getIncreaseStepCount()
                        + ", increaseNum:" + AntiStepSession.getInstance().getIncreateNum());
                Logger.i(TAG, "onReceive: 是否开启 >>>" + canStart + AntiStepConfig.getInstance().isDetection());
                if (canStart) {
                    //  每日检测次数未达到上限
                    SPUtils spUtils = SPUtils.getInstance(context, SP_ANTI_STEP);
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    // Falls back to the current time when no launch has been stored. If
                    // timeStampIsHours rejects the stored time, the count restarts from 0 below.
                    boolean isToday = DateUtils.timeStampIsHours(spUtils.getString(SP_KEY_DETECT_TIME, currentTime));

                    //  如果是当天则累加，不是则清零
                    int detectCount = 0;
                    if (isToday) {
                        detectCount = spUtils.getInt(SP_KEY_DETECT_COUNT, 0);
                    }

                    Logger.e(TAG, "isToday:" + isToday + ",detectCount:" + detectCount + "," +
                            "maxCount:" + AntiStepConfig.getInstance().getMaxDetectCount());
                    // With the default cap of 120, a stored count of 119 still launches and saves
                    // 120; every later broadcast is refused until the time check fails.
                    if (detectCount < AntiStepConfig.getInstance().getMaxDetectCount()) {
                        Log.i(TAG, "onReceive: >>>>摇步器服务");
                        // 启动服务
                        startDetectStepMachine(context);

                        detectCount++;
                        spUtils.putInt(SP_KEY_DETECT_COUNT, detectCount);
                        spUtils.putString(SP_KEY_DETECT_TIME, currentTime);
                    }
                }


            }
        }
    }

    /**
     * Returns true at most once per window. A broadcast with startTime 0 opens the window and
     * stores the current total as the baseline. Broadcasts before stepCountTimeMinute whole
     * minutes only bump the counter. The first broadcast at or after that length stamps endTime
     * and compares the gain: baseline 1000 and total 1400 at minute 6 gives 400 > 350, so it
     * returns true. With both defaults at 5, the next broadcast resets the window and the one
     * after opens a new one.
     */
    private boolean detectCanStartRule(int step) {
        boolean canStart = false;
        long currentTime = System.currentTimeMillis();
        int increateNum = AntiStepSession.getInstance().getIncreateNum();
        if (AntiStepSession.getInstance().getStartTime() == 0) {
            AntiStepSession.getInstance().setStartTime(currentTime);
            //    更新步数作为基础数
            AntiStepSession.getInstance().setIncreaseStepCount(step);
            increateNum = increateNum + 1;
        } else {
            // The int cast truncates, so 299999 ms is minute 4 and still takes the counting
            // branch.
            int time = (int) ((currentTime - AntiStepSession.getInstance().getStartTime()) / (1000 * 60f));
            Logger.e(TAG, "time->" + time + ",endTime->" + AntiStepSession.getInstance().getEndTime());
            //  五分钟前不匹配机制
            if (time < AntiStepConfig.getInstance().getStepCountTimeMinute()) {
                increateNum = increateNum + 1;
            } else {
                if (AntiStepSession.getInstance().getEndTime() == 0 && time >= AntiStepConfig.getInstance().getStepCountTimeMinute()) {
                    AntiStepSession.getInstance().setEndTime(currentTime);

                    if (step - AntiStepSession.getInstance().getIncreaseStepCount() > AntiStepConfig.getInstance().getStepCount()){
                        canStart = true;
                    } else {
                        canStart = false;
                    }
                } else {

                    if (time >= AntiStepConfig.getInstance().getDetectFrequencyMinute()) {

                        AntiStepSession.getInstance().setStartTime(0);
                        AntiStepSession.getInstance().setEndTime(0);
                        AntiStepSession.getInstance().setIncreaseStepCount(0);
                        increateNum = 0;
                    }
                }

            }
        }

        AntiStepSession.getInstance().setIncreateNum(increateNum);
        return canStart;
    }

    private void startDetectStepMachine(Context context) {

        Intent intent = new Intent(context, AntiStepMachineServices.class);
        intent.putExtra("START_DETECT_MACHINE", true);
        context.startService(intent);
    }

    private void getConfigFromServer(Context context) {
        SPUtils spUtils = SPUtils.getInstance(context, SP_ANTI_STEP);
        String localTime = spUtils.getString(SP_KEY_CONFIG_SYNC_TIME, "0");
        long longLocalTime = Long.parseLong(localTime);
        int minutes = (int) (System.currentTimeMillis() - longLocalTime)  / (1000 * 60);
        // The HTTP call runs on the network executor, off the broadcast thread; spUtils is
        // captured from the enclosing call.
        AppThreadExecutor.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String auth = AntiStepSession.getInstance().getToken();
                String userId = AntiStepSession.getInstance().getUserId();

                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("token", auth);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userId);

                    String result = HttpUtils.requestPostData(HttpConfig.URL_GET_CONFIG, JsonUtils.toJsonString(jsonObject), headerMap);

                    // An empty reply skips parsing but still falls through to record the sync time
                    // below.
                    if (!TextUtils.isEmpty(result)) {
                        Logger.e(TAG, "" + result);

                        JSONObject jsonObject1 = new JSONObject(result);
                        jsonObject = jsonObject1.getJSONObject("data");
                        Log.i(TAG, "run:code>>> " + jsonObject.getString("code"));
                        // The config is applied only when flag is "1", yet the data object is
                        // cached for any A0000 reply. If initConfigData throws, the catch also
                        // skips the cache write.
                        if (jsonObject.getString("code").equals("A0000")) {
                            if ("1".equals(jsonObject.getString("flag"))) {
                                initConfigData(jsonObject);
                            }
                            spUtils.putString(SP_KEY_ANTI_STEP_CONFIG, jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and a JSONException, so the stored time marks the last
                // attempt, not the last successful fetch.
                String configSyncTime = String.valueOf(System.currentTimeMillis());
                spUtils.putString(SP_KEY_CONFIG_SYNC_TIME, configSyncTime);
            }
        });
    }

    /**
     * 初始化配置数据
     *
     * @param data 配置数据内容
     */
    private void initConfigData(JSONObject data) throws JSONException {
        Log.i(TAG, "initConfigData: da" + data);
        // All four keys are read before any setter runs, so a missing or non-numeric value throws
        // JSONException and nothing changes.
        int flag = data.getInt("flag");
        String detectionId = data.getString("detectionId");
        String tagId = data.getString("tagId");
        int number = data.getInt("dataNumber");
        // This path only enables detection; nothing here turns it off or clears the tag id.
        if (flag == 1) {
            AntiStepSession.getInstance().setTagId(tagId);
            AntiStepConfig.getInstance().setMaxDetectCount(number);
            AntiStepConfig.getInstance().setDetection(true);
        }
    }

}
