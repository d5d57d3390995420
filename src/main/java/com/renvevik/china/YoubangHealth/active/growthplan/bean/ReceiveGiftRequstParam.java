/*
 * Carries three IDs as a request parameter on BaseRequestParam: the growth plan task, the reward
 * and the user's present record. The constructor is the only way to build one and takes the IDs in
 * that order. All three are Strings, so the compiler cannot catch arguments given in the wrong
 * order, and null is stored as given.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ReceiveGiftRequstParam extends BaseRequestParam {
    private String growthPlanTaskId;//成长计划任务ID
    private String rewardId;//奖励Id
    private String userPresentsId;//领取奖励记录Id

    public ReceiveGiftRequstParam(String growthPlanTaskId, String rewardId, String userPresentsId) {
        this.growthPlanTaskId = growthPlanTaskId;
        this.rewardId = rewardId;
        this.userPresentsId = userPresentsId;
    }

    public String getGrowthPlanTaskId() {
        return growthPlanTaskId;
    }

    public void setGrowthPlanTaskId(String growthPlanTaskId) {
        this.growthPlanTaskId = growthPlanTaskId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getUserPresentsId() {
        return userPresentsId;
    }

    public void setUserPresentsId(String userPresentsId) {
        this.userPresentsId = userPresentsId;
    }
}
