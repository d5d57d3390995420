/*
 * Plain data holder for a growth-plan history tab: a tab name plus a list of per-stage records.
 * Every member is a getter or setter with no logic, so any meaning of the int codes lives in the
 * code that reads them.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.util.List;

/**
 * 成长计划任务历史：标签名与各关任务。
 */
public class GrowthPlanTaskLIstBean {

    private String tabName;
    /**
     * Stays null until setTasks is called, so readers should check it before iterating.
     */
    private List<TasksBean> tasks;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * 一关的历史记录。result 2 为完成；rewardType 1 为固定奖励，其它为"最高可获"；
     * rewardContent 1 为积分，其它为礼品。
     */
    public static class TasksBean {

        private String taskName;
        private String taskDes;
        /**
         * As an int, a missing value reads as 0, which is not the finished code 2.
         */
        private int result;
        private String endDate;
        /**
         * Also defaults to 0 when absent. Under the codes described above, 0 falls in the
         * non-fixed branch.
         */
        private int rewardType;
        /**
         * Defaults to 0 when absent. Under the codes described above, 0 falls in the gift branch
         * rather than points.
         */
        private int rewardContent;
        /**
         * Stored as a String, unlike the int codes beside it, so it is shown as received.
         */
        private String points;
        private String presentName;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskDes() {
            return taskDes;
        }

        public void setTaskDes(String taskDes) {
            this.taskDes = taskDes;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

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

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

    }
}
