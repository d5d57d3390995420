/*
 * Plain data carrier for one batch of collected device data: user, timing and device identity
 * fields plus a separate Double list per axis. All fields are public and unchecked. toString wraps
 * string fields in single quotes and prints the lists through their own toString, so a null string
 * shows as 'null'.
 */
package com.renvevik.china.antistep.model;

import java.util.List;

public class DeviceDataUpload {
    public String userId;

    public String collectDate;
    public String uploadDate;

    public String deviceId ;
    public String phoneType;
    public String osVersion;
    public String appVersion;

    public List<Double> x;
    public List<Double> y;
    public List<Double> z;

    public String stepType;
    public String tagId;

    @Override
    public String toString() {
        return "DeviceDataUpload{" +
                "userId='" + userId + '\'' +
                ", collectDate='" + collectDate + '\'' +
                ", uploadDate='" + uploadDate + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", stepType='" + stepType + '\'' +
                ", tagId='" + tagId + '\'' +
                '}';
    }
}
