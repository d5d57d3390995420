/*
 * Holds the tunable limits for step-shaker detection in one lazily created instance reached
 * through getInstance. StepRefreshBroadcastReceiver reads the window length, step threshold, reset
 * interval and daily cap from it. Its server-config path overwrites the daily cap and turns
 * detection on. Every setter stores its value without checks.
 */
package com.renvevik.china.antistep.configuration;

public class AntiStepConfig {



    private AntiStepConfig() {
    }

    /**
     * Holder class: the JVM creates INSTANCE the first time getInstance touches Inner, and class
     * initialization runs once, so all callers share one object.
     */
    private static class Inner {
        private static final AntiStepConfig INSTANCE = new AntiStepConfig();
    }

    public static AntiStepConfig getInstance() {
        return AntiStepConfig.Inner.INSTANCE;
    }

    //    配置 - 统计步数的时间
    private int stepCountTimeMinute = 5;
    //    点   - 增长步数
    private int stepCount = 350;
    //    配置 - 传感器取数的时间
    private int dataCollectTimeSeconds = 60;
    //    配置 - 传感器数据取数频
    private float dataFrequencySeconds = 0.02f;
    //    配置 - 检测频率
    private int detectFrequencyMinute = 5;
    //    点   - 传感器数据缓存的数目
    private int sensorDataCacheSize=2048;

    //    配置 - 从服务器获取配置信息的频率(h)
    private int configSyncTimeHours=1;
    //    配置 - 每日最大检测次数
    private int maxDetectCount=120;

    //    是否开启
    private boolean isDetection=false;

    public int getStepCountTimeMinute() {
        return stepCountTimeMinute;
    }

    public void setStepCountTimeMinute(int stepCountTimeMinute) {
        this.stepCountTimeMinute = stepCountTimeMinute;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDataCollectTimeSeconds() {
        return dataCollectTimeSeconds;
    }

    public void setDataCollectTimeSeconds(int dataCollectTimeSeconds) {
        this.dataCollectTimeSeconds = dataCollectTimeSeconds;
    }

    public float getDataFrequencySeconds() {
        return dataFrequencySeconds;
    }

    public void setDataFrequencySeconds(float dataFrequencySeconds) {
        this.dataFrequencySeconds = dataFrequencySeconds;
    }

    public int getDetectFrequencyMinute() {
        return detectFrequencyMinute;
    }

    public void setDetectFrequencyMinute(int detectFrequencyMinute) {
        this.detectFrequencyMinute = detectFrequencyMinute;
    }

    public int getSensorDataCacheSize() {
        return sensorDataCacheSize;
    }

    public void setSensorDataCacheSize(int sensorDataCacheSize) {
        this.sensorDataCacheSize = sensorDataCacheSize;
    }

    public int getConfigSyncTimeHours() {
        return configSyncTimeHours;
    }

    public void setConfigSyncTimeHours(int configSyncTimeHours) {
        this.configSyncTimeHours = configSyncTimeHours;
    }

    public int getMaxDetectCount() {
        return maxDetectCount;
    }

    public void setMaxDetectCount(int maxDetectCount) {
        this.maxDetectCount = maxDetectCount;
    }

    public boolean isDetection() {
        return isDetection;
    }

    public void setDetection(boolean detection) {
        isDetection = detection;
    }
}
