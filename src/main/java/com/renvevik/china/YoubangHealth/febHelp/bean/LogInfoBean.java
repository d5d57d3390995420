/*
 * Both fields are set once in the constructor; the class has no setters or getters.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

/**
 * 随反馈上传的一份本地日志：类型（android_step/android_sleep）和内容
 */
public class LogInfoBean {

    private String logType;
    private String logContent;

    public LogInfoBean(String logType, String logContent) {
        this.logType = logType;
        this.logContent = logContent;
    }
}
