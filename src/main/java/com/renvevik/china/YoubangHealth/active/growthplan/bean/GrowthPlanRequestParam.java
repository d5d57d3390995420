/*
 * Wraps a single growth plan ID as a request parameter on BaseRequestParam. The one-argument
 * constructor is the only way to create one, and setGrowthPlanId can replace the ID later.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class GrowthPlanRequestParam extends BaseRequestParam {

    private String growthPlanId;

    public GrowthPlanRequestParam(String growthPlanId){
        this.growthPlanId = growthPlanId;
    }

    public String getGrowthPlanId() {
        return growthPlanId;
    }

    public void setGrowthPlanId(String growthPlanId) {
        this.growthPlanId = growthPlanId;
    }
}
