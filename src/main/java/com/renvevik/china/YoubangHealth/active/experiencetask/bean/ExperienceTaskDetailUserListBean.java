/*
 * Carries one experience-task card: its ids, display text, target, status and dates, plus the
 * reward and the daily step, sleep or answer records. Every member is a plain get/set with no
 * checks, so values come back exactly as stored and object fields stay null until set. The class
 * and its four nested types implement Serializable, so a card can be passed as a Serializable
 * value. The detail screen reads the name, description, target value, cycle, return dates and
 * reward name from it.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体验会员任务的一张卡片。taskTargetType 1/2 步数，3 睡眠，4/5 答题；
 * failFormatDate 为失败那天（与每日记录的日期同格式，0 表示没有失败日）；
 * status 为卡片状态（未领取、进行中、成功、失败）；executeCycle 为执行天数（"1" 为一次性）。
 * stepList / sleepList / surveyList 为每天的完成记录，rewardDto 为奖励。
 */
public class ExperienceTaskDetailUserListBean implements Serializable {

    /**
     * Three separate string ids, for the task, its tab and this card's detail record; none of them
     * is checked for null.
     */
    private String taskId;
    private String tabId;
    private String taskDetailId;
    private String name;
    /**
     * Two logo strings; the detail screen in this package uses neither.
     */
    private String logo;
    private String logo3;
    private String description;
    /**
     * Status is a string code, so comparisons must use string equality; an unset value is null
     * rather than any of the four states.
     */
    private String status;
    private String taskTarget;
    /**
     * A string code, so "1" and 1 differ. The detail screen takes its target label from a
     * separately passed type, not from this field.
     */
    private String taskTargetType;
    /**
     * Shown after the target label on the detail screen when not blank, for example the step label
     * followed by " 8000".
     */
    private String taskTargetValue;
    /**
     * The detail screen prefers this over the group's day count when it is not blank; a blank or
     * null value falls back to that count.
     */
    private String executeCycle;
    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    private long receiveFormatDate;
    /**
     * An int that defaults to 0, so a card whose data never sets it reads as having no fail day,
     * which matches the 0 meaning.
     */
    private int failFormatDate;
    /**
     * Start and end of the completion period. The detail screen shows them as "start-end", or
     * shows the start alone when the end is blank or the literal text "null".
     */
    private String returnStartDate;
    private String returnEndDate;
    /**
     * May be null; the detail screen then hides the reward line, as it also does when presentName
     * is blank.
     */
    private RewardDtoBean rewardDto;
    /**
     * Each list stays null until set, and its getter returns the stored list itself rather than a
     * copy.
     */
    private List<StepListBean> stepList;
    private List<SleepListBean> sleepList;
    private List<SurveyListBean> surveyList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo3() {
        return logo3;
    }

    public void setLogo3(String logo3) {
        this.logo3 = logo3;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    public String getTaskTargetType() {
        return taskTargetType;
    }

    public void setTaskTargetType(String taskTargetType) {
        this.taskTargetType = taskTargetType;
    }

    public String getTaskTargetValue() {
        return taskTargetValue;
    }

    public void setTaskTargetValue(String taskTargetValue) {
        this.taskTargetValue = taskTargetValue;
    }

    public String getExecuteCycle() {
        return executeCycle;
    }

    public void setExecuteCycle(String executeCycle) {
        this.executeCycle = executeCycle;
    }

    public long getReceiveFormatDate() {
        return receiveFormatDate;
    }

    public void setReceiveFormatDate(long receiveFormatDate) {
        this.receiveFormatDate = receiveFormatDate;
    }

    public int getFailFormatDate() {
        return failFormatDate;
    }

    public void setFailFormatDate(int failFormatDate) {
        this.failFormatDate = failFormatDate;
    }

    public String getReturnStartDate() {
        return returnStartDate;
    }

    public void setReturnStartDate(String returnStartDate) {
        this.returnStartDate = returnStartDate;
    }

    public String getReturnEndDate() {
        return returnEndDate;
    }

    public void setReturnEndDate(String returnEndDate) {
        this.returnEndDate = returnEndDate;
    }

    public RewardDtoBean getRewardDto() {
        return rewardDto;
    }

    public void setRewardDto(RewardDtoBean rewardDto) {
        this.rewardDto = rewardDto;
    }

    public List<StepListBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    public List<SleepListBean> getSleepList() {
        return sleepList;
    }

    public void setSleepList(List<SleepListBean> sleepList) {
        this.sleepList = sleepList;
    }

    public List<SurveyListBean> getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(List<SurveyListBean> surveyList) {
        this.surveyList = surveyList;
    }

    /**
     * 一天的步数记录，与成长计划的步数记录同形。
     */
    public static class StepListBean extends com.renvevik.china.YoubangHealth.active.growthplan.bean.StepListBean implements Serializable {
    }

    /**
     * 一天的睡眠记录，与成长计划的睡眠记录同形。
     */
    public static class SleepListBean extends com.renvevik.china.YoubangHealth.active.growthplan.bean.SleepListBean implements Serializable {
    }

    /**
     * 一次答题记录；isothers 为 "-1" 表示当天未答。
     */
    public static class SurveyListBean implements Serializable {

        private String id;
        /**
         * Compared as a string, so the "-1" marker must be matched with string equality.
         */
        private String isothers;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsothers() {
            return isothers;
        }

        public void setIsothers(String isothers) {
            this.isothers = isothers;
        }

    }

    /**
     * 卡片奖励。rewardType 1 固定奖励，2 抽奖；rewardContent 5 为友星；
     * isReceiveReward "1" 已领取；isDrawnReward 1 已抽取；desExpiryDate 为领奖截止日期。
     */
    public static class RewardDtoBean implements Serializable {

        /**
         * Plain int code; an unset value reads 0, which is neither fixed (1) nor lottery (2).
         */
        private int rewardType;
        /**
         * Also reads 0 when unset; only the value 5 is given a meaning here.
         */
        private int rewardContent;
        /**
         * presentName is the text the detail screen shows after the reward label.
         */
        private String presentName;
        private String presentDrawnName;
        private String presentLogo;
        /**
         * Kept as text exactly as received; nothing here parses it.
         */
        private String desExpiryDate;
        /**
         * isReceiveReward is a string while isDrawnReward is an int, so "received" must be
         * compared as the text "1" but "drawn" as the number 1.
         */
        private String isReceiveReward;
        private int isDrawnReward;
        /**
         * Separate from isReceiveReward; nothing in this class keeps the two in step.
         */
        private boolean receive;

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public int getRewardContent() {
            return rewardContent;
        }

        public void setRewardContent(int rewardContent) {
            this.rewardContent = rewardContent;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public String getPresentDrawnName() {
            return presentDrawnName;
        }

        public void setPresentDrawnName(String presentDrawnName) {
            this.presentDrawnName = presentDrawnName;
        }

        public String getPresentLogo() {
            return presentLogo;
        }

        public void setPresentLogo(String presentLogo) {
            this.presentLogo = presentLogo;
        }

        public String getDesExpiryDate() {
            return desExpiryDate;
        }

        public void setDesExpiryDate(String desExpiryDate) {
            this.desExpiryDate = desExpiryDate;
        }

        public String getIsReceiveReward() {
            return isReceiveReward;
        }

        public void setIsReceiveReward(String isReceiveReward) {
            this.isReceiveReward = isReceiveReward;
        }

        public int getIsDrawnReward() {
            return isDrawnReward;
        }

        public void setIsDrawnReward(int isDrawnReward) {
            this.isDrawnReward = isDrawnReward;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

    }
}
