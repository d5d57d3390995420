/*
 * Request parameter for sharing a step ranking: the sync date, rank, step count and number of
 * friends beaten, all required. They are the same four names and the same String type as the
 * matching fields in RankBean.AiaRankingInfoBean, so values can be copied over without conversion.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ShareRankRequestParam extends BaseRequestParam {
    private String currentDate;	//同步日期(yyyy-MM-dd);Y
    private String ranking;	//当前排名;Y
    private String stepCount;	// 当前步数;Y
    private String beatCount;	// 击败好友个数;Y

    /**
     * Every parameter is a String, so passing ranking and stepCount in the wrong order compiles
     * without error.
     */
    public ShareRankRequestParam(String currentDate, String ranking, String stepCount, String beatCount) {
        this.currentDate = currentDate;
        this.ranking = ranking;
        this.stepCount = stepCount;
        this.beatCount = beatCount;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getBeatCount() {
        return beatCount;
    }

    public void setBeatCount(String beatCount) {
        this.beatCount = beatCount;
    }
}
