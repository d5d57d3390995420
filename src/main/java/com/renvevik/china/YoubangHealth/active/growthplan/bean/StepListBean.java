/*
 * Holds one step-count record as a mutable, Serializable value object with eleven private fields.
 * Each getter and setter stores and returns its value unchanged, with no validation and no derived
 * values.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import java.io.Serializable;

public class StepListBean implements Serializable {

    private String id;
    private String userId;
    /**
     * stepDate is an int while the create and update times are Strings, so the two kinds of date
     * are never compared or converted here.
     */
    private int stepDate;
    /**
     * Every int field defaults to 0 when unset, so a reader cannot tell a stored zero from a value
     * that was never set.
     */
    private int stepPoints;
    private int stepMinutes;
    private int stepNum;
    private int stepDistance;
    private int stepCalorie;
    /**
     * syncCompleted is an int, not a boolean, and its setter accepts any int value.
     */
    private int syncCompleted;
    /**
     * Both timestamps are kept as Strings and default to null, with no parsing or format check.
     */
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStepDate() {
        return stepDate;
    }

    public void setStepDate(int stepDate) {
        this.stepDate = stepDate;
    }

    public int getStepPoints() {
        return stepPoints;
    }

    public void setStepPoints(int stepPoints) {
        this.stepPoints = stepPoints;
    }

    public int getStepMinutes() {
        return stepMinutes;
    }

    public void setStepMinutes(int stepMinutes) {
        this.stepMinutes = stepMinutes;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getStepDistance() {
        return stepDistance;
    }

    public void setStepDistance(int stepDistance) {
        this.stepDistance = stepDistance;
    }

    public int getStepCalorie() {
        return stepCalorie;
    }

    public void setStepCalorie(int stepCalorie) {
        this.stepCalorie = stepCalorie;
    }

    public int getSyncCompleted() {
        return syncCompleted;
    }

    public void setSyncCompleted(int syncCompleted) {
        this.syncCompleted = syncCompleted;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
