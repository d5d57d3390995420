/*
 * Wraps one growth plan task ID as a request parameter on BaseRequestParam. With no no-argument
 * constructor declared, callers must pass the ID, or null, when creating it.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class HelpTaskPassRequstParam extends BaseRequestParam {
    private String growthPlanTaskId;

    public HelpTaskPassRequstParam(String growthPlanTaskId) {
        this.growthPlanTaskId = growthPlanTaskId;
    }

    public String getGrowthPlanTaskId() {
        return growthPlanTaskId;
    }

    public void setGrowthPlanTaskId(String growthPlanTaskId) {
        this.growthPlanTaskId = growthPlanTaskId;
    }
}
