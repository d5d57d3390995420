/*
 * Carries a growth plan task ID and a reward ID as a request parameter on BaseRequestParam. The
 * two-argument constructor is the only way to create one, takes the task ID first, and stores
 * either value as given, null included.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ExtractRewardRequstParam extends BaseRequestParam {
    private String growthPlanTaskId;//成长计划任务ID
    private String rewardId;//奖励Id

    public ExtractRewardRequstParam(String growthPlanTaskId, String rewardId) {
        this.growthPlanTaskId = growthPlanTaskId;
        this.rewardId = rewardId;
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
}
