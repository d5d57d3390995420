/*
 * Holds one accelerometer sample: the svm value that AntiStepBusiness scans for peaks and troughs,
 * the raw x, y and z readings, and date fields. toString prints only the three axes.
 */
package com.renvevik.china.antistep.model;

import java.util.Date;

public class AntiStepModel {
    private float svm;
    public float x;
    public float y;
    public float z;
    private String myDate;
    public Date startDate;
    public Date endDate;

    public float getSvm() {
        return svm;
    }

    public void setSvm(float svm) {
        this.svm = svm;
    }

    public String getMyDate() {
        return myDate;
    }

    public void setMyDate(String myDate) {
        this.myDate = myDate;
    }

    @Override
    public String toString() {
        return "AntiStepModel{ x=" + x + ", y=" + y + ", z=" + z +'}';
    }
}
