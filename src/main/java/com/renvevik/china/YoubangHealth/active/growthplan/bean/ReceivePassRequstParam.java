/*
 * Carries four Strings as a request parameter on BaseRequestParam: a growth plan ID, a task ID, a
 * target type and a target ID. They are passed to the only constructor in that order, and none is
 * checked or converted.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ReceivePassRequstParam extends BaseRequestParam {

    private String growthPlanId;

    private String growthPlanTaskId;

    /**
     * Held as a String here, while GrowthPlanDto's task and reward beans hold targetType as an
     * int. A caller filling this from those beans must convert the number first, for example with
     * String.valueOf(entry.getTargetType()), before passing it as the third constructor argument.
     */
    private String targetType;//子任务类型Id

    private String targetId;

    public ReceivePassRequstParam(String growthPlanId, String growthPlanTaskId, String targetType, String targetId) {
        this.growthPlanId = growthPlanId;
        this.growthPlanTaskId = growthPlanTaskId;
        this.targetType = targetType;
        this.targetId = targetId;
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

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
