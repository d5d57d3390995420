/*
 * Request parameters for moving to the next growth-plan stage. Both values are set once in the
 * constructor and are only read back through getters, since there are no setters.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 成长计划前往下一关（GO_NEXT_PASS）的请求参数：下一关的任务ID与目标类型。
 */
public class GoNextPassRequstParam extends BaseRequestParam {
    private String growthPlanTaskId;//下一关成长计划任务ID
    private String targetType;//下一关目标类型

    public GoNextPassRequstParam(String growthPlanTaskId, String targetType) {
        this.growthPlanTaskId = growthPlanTaskId;
        this.targetType = targetType;
    }

    public String getGrowthPlanTaskId() {
        return growthPlanTaskId;
    }

    public String getTargetType() {
        return targetType;
    }
}
