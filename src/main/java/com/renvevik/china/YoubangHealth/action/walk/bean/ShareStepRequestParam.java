/*
 * Request parameter for sharing today's walk: step count, distance in kilometres, calories,
 * duration, share date and avatar. Every value, numeric or not, is carried as a String, so the
 * caller decides how numbers are formatted before building the object.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ShareStepRequestParam extends BaseRequestParam {
    private String todayStepNum;	//今日步数;Y
    private String distance;	//步行距离（KM）;Y
    private String kcal;	// 步行消耗的卡路里;Y
    private String time;	// 步行时长;Y
    private String shareDate;	// 同步日期(yyyy-MM-dd);Y
    private String headImg;	// 用户头像;Y

    /**
     * The arguments follow the field order. Because all six are Strings, putting kcal where
     * distance belongs compiles and sends the wrong values without any error.
     */
    public ShareStepRequestParam(String todayStepNum, String distance, String kcal, String time, String shareDate,
                                 String headImg) {
        this.todayStepNum = todayStepNum;
        this.distance = distance;
        this.kcal = kcal;
        this.time = time;
        this.shareDate = shareDate;
        this.headImg = headImg;
    }

    public String getTodayStepNum() {
        return todayStepNum;
    }

    public void setTodayStepNum(String todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
