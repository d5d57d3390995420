/*
 * Serializable data holder for one new-user exploration task, with two nested Serializable classes
 * for its rule lines and strategy steps. Every field is read and written through plain accessors
 * with no checks. Ints default to 0, which reads as not opened and unclaimed, while strings and
 * the two lists default to null. Java serialization of the whole object also requires the list
 * instances that are stored to be serializable.
 */
package com.renvevik.china.YoubangHealth.active.newdiscovery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新人探索任务（taskType 7）。isReceiveTask 0 未开启；status 1 进行中，2 成功，3 失败；
 * presentStatus 0 奖励未领取、1 已领取；acquiredStar / targetValue 为已获与目标友星数。
 * 三个日期为毫秒时间戳。
 */
public class NewDiascoveryBean implements Serializable {

    private String taskId;
    private String name;
    private String description;
    private String tableLogo;
    private String detailLogo;
    /**
     * Defaults to 0, the not-opened value, when the response omits it.
     */
    private int isReceiveTask;
    /**
     * Defaults to 0, which matches none of the listed states 1, 2 and 3.
     */
    private int status;
    /**
     * The default 0 reads as unclaimed.
     */
    private int presentStatus;
    /**
     * Progress is acquiredStar measured against targetValue. targetValue defaults to 0, so any
     * ratio of the two needs a guard.
     */
    private int acquiredStar;
    private int targetValue;
    private String rewardContent;
    /**
     * receiveDate is a String, unlike the three long end dates below, so it cannot be compared
     * with them directly.
     */
    private String receiveDate;
    /**
     * Millisecond epoch values. An absent value reads as 0, which is the epoch itself rather than
     * "no date".
     */
    private long receiveEndDate;
    private long executeEndDate;
    private long publicityEndDate;
    /**
     * Both lists are null when absent, not empty.
     */
    private List<TaskDetailBean> taskDetail;
    private List<TaskStrategyBean> taskStrategy;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTableLogo() {
        return tableLogo;
    }

    public void setTableLogo(String tableLogo) {
        this.tableLogo = tableLogo;
    }

    public String getDetailLogo() {
        return detailLogo;
    }

    public void setDetailLogo(String detailLogo) {
        this.detailLogo = detailLogo;
    }

    public int getIsReceiveTask() {
        return isReceiveTask;
    }

    public void setIsReceiveTask(int isReceiveTask) {
        this.isReceiveTask = isReceiveTask;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(int presentStatus) {
        this.presentStatus = presentStatus;
    }

    public int getAcquiredStar() {
        return acquiredStar;
    }

    public void setAcquiredStar(int acquiredStar) {
        this.acquiredStar = acquiredStar;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public String getRewardContent() {
        return rewardContent;
    }

    public void setRewardContent(String rewardContent) {
        this.rewardContent = rewardContent;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public long getReceiveEndDate() {
        return receiveEndDate;
    }

    public void setReceiveEndDate(long receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public long getExecuteEndDate() {
        return executeEndDate;
    }

    public void setExecuteEndDate(long executeEndDate) {
        this.executeEndDate = executeEndDate;
    }

    public long getPublicityEndDate() {
        return publicityEndDate;
    }

    public void setPublicityEndDate(long publicityEndDate) {
        this.publicityEndDate = publicityEndDate;
    }

    public List<TaskDetailBean> getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(List<TaskDetailBean> taskDetail) {
        this.taskDetail = taskDetail;
    }

    public List<TaskStrategyBean> getTaskStrategy() {
        return taskStrategy;
    }

    public void setTaskStrategy(List<TaskStrategyBean> taskStrategy) {
        this.taskStrategy = taskStrategy;
    }

    /**
     * 一条任务规则。
     */
    public static class TaskDetailBean implements Serializable {

        /**
         * title and detail are independent strings, and either may be null.
         */
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }

    /**
     * 一步攻略。
     */
    public static class TaskStrategyBean implements Serializable {

        /**
         * Has the same two fields as TaskDetailBean, but the two types are still distinct and
         * cannot be swapped between the two lists.
         */
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

    }
}
