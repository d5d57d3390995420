/*
 * Holds one sleep record as a plain mutable value object with no logic: each setter stores its
 * argument unchecked, and implementing Serializable lets instances be written with Java object
 * serialization.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import java.io.Serializable;

public class SleepListBean implements Serializable {

    /**
     * id, userId and sleepPoints are typed Object, so they accept any value and start as null, and
     * callers must cast what they read back.
     */
    private Object id;
    private Object userId;
    private int sleepDateUnit;
    /**
     * The start and end values are longs while sleepSeconds is an int, and nothing here derives
     * one from the others, so whoever sets them must keep them consistent.
     */
    private long sleepStartDt;
    private long sleepEndDt;
    private int sleepSeconds;
    private Object sleepPoints;
    private int syncCompleted;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public int getSleepDateUnit() {
        return sleepDateUnit;
    }

    public void setSleepDateUnit(int sleepDateUnit) {
        this.sleepDateUnit = sleepDateUnit;
    }

    public long getSleepStartDt() {
        return sleepStartDt;
    }

    public void setSleepStartDt(long sleepStartDt) {
        this.sleepStartDt = sleepStartDt;
    }

    public long getSleepEndDt() {
        return sleepEndDt;
    }

    public void setSleepEndDt(long sleepEndDt) {
        this.sleepEndDt = sleepEndDt;
    }

    public int getSleepSeconds() {
        return sleepSeconds;
    }

    public void setSleepSeconds(int sleepSeconds) {
        this.sleepSeconds = sleepSeconds;
    }

    public Object getSleepPoints() {
        return sleepPoints;
    }

    public void setSleepPoints(Object sleepPoints) {
        this.sleepPoints = sleepPoints;
    }

    public int getSyncCompleted() {
        return syncCompleted;
    }

    public void setSyncCompleted(int syncCompleted) {
        this.syncCompleted = syncCompleted;
    }
}
