/*
 * Carries a growth plan ID and one of its task IDs as a request parameter on BaseRequestParam. The
 * constructor takes the plan ID first and the task ID second. Both are Strings, so swapping them
 * still compiles and silently sends the wrong pair.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class PassTaskRequestParam extends BaseRequestParam {

    private String growthPlanId;//成长计划Id

    private String growthPlanTaskId;//成长计划任务ID

    public PassTaskRequestParam(String growthPlanId, String growthPlanTaskId){
        this.growthPlanId = growthPlanId;
        this.growthPlanTaskId = growthPlanTaskId;
    }

    public String getGrowthPlanId() {
        return growthPlanId;
    }

    public void setGrowthPlanId(String growthPlanId) {
        this.growthPlanId = growthPlanId;
    }

    public String getGrowthPlanTaskId() {
        return growthPlanTaskId;
    }

    public void setGrowthPlanTaskId(String growthPlanTaskId) {
        this.growthPlanTaskId = growthPlanTaskId;
    }






}
