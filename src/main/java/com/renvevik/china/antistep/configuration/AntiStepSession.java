/*
 * Keeps process-wide state that the broadcast receivers share. This includes the step-counting
 * window (start and end times, step baseline, broadcast counter), whether the screen is off, and
 * request identity such as token, user id and tag id. The single instance comes from getInstance,
 * and its fields are read and written directly by the receivers.
 */
package com.renvevik.china.antistep.configuration;

public class AntiStepSession {

    private String token;
    /**
     * Step total recorded when the window opened; the receiver subtracts it from later totals to
     * get the steps gained.
     */
    private int increaseStepCount = 0;
    /**
     * Zero means no window is open; the next step broadcast opens one by storing the current time
     * in milliseconds.
     */
    private  long startTime=0;
    /**
     * Counts step broadcasts inside the current window and returns to 0 when the window resets.
     */
    private int increateNum=0;
    /**
     * Zero until the first broadcast at or after the window length. Once set, later broadcasts
     * skip the step comparison until the window resets.
     */
    private  long endTime=0;
    /**
     * Set by ScreenStatusRecevier from screen-off and screen-on broadcasts.
     */
    private boolean isScreenOff=false;
    private String key;
    private String iv;
    private String userId="";

    // AppVersion
    private String appVersion;

    // DeviceID
    private String deviceId;

    // 手机类型 系统
    private String phoneType;

    // OS版本
    private String osVersion;

    // TagID
    private String tagId;
    private AntiStepSession() {

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holder idiom: INSTANCE is built once, when getInstance first loads Inner.
     */
    private static class Inner {
        private static final AntiStepSession INSTANCE = new AntiStepSession();
    }
    public static AntiStepSession getInstance() {
        return AntiStepSession.Inner.INSTANCE;
    }


    public int getIncreaseStepCount() {
        return increaseStepCount;
    }

    public void setIncreaseStepCount(int increaseStepCount) {
        this.increaseStepCount = increaseStepCount;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getIncreateNum() {
        return increateNum;
    }

    public void setIncreateNum(int increateNum) {
        this.increateNum = increateNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isScreenOff() {
        return isScreenOff;
    }

    public void setScreenOff(boolean screenOff) {
        isScreenOff = screenOff;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId, String deivececId) {
        this.deviceId = deivececId;

    }
    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType, String mPhoneType) {
        this.phoneType = mPhoneType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion, String mOSVersion) {
        this.osVersion = mOSVersion;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
