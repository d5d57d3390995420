/*
 * Request parameters for a step-count share picture, set through one of two constructors.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class SharePicBean extends BaseRequestParam{

    private String todayStepNum;

    public SharePicBean(String todayStepNum,String taskDetailId,String taskStatus) {
        this.todayStepNum = todayStepNum;
        this.taskDetailId = taskDetailId;
        this.taskStatus = taskStatus;
    }

    /**
     * The two-argument form leaves taskStatus null.
     */
    public SharePicBean(String todayStepNum,String taskDetailId) {
        this.todayStepNum = todayStepNum;
        this.taskDetailId = taskDetailId;
    }

    public String getTodayStepNum() {
        return todayStepNum;
    }

    public void setTodayStepNum(String todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    /**
     * Named for an instance id, but it reads and writes taskDetailId, the same field both
     * constructors set.
     */
    public String getInstanceId() {
        return taskDetailId;
    }

    public void setInstanceId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    private String taskDetailId;

    /**
     * Has no accessor; only the three-argument constructor sets it.
     */
    private String taskStatus;
}
