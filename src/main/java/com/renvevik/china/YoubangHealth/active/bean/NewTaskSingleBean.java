/*
 * Holds a list of task entries, each a flat set of text and int fields with matching getters and
 * setters and no other logic. The outer class only wraps the list, and callers read tasks and then
 * each NewTaskInner's values. No field is set by a constructor, so ints start at 0 and the strings
 * and the list start null until a setter runs.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.util.List;

/**
 * Wrapper whose only state is the task list; getTasks returns the stored reference itself, so
 * changes made through that list show in this object.
 */
public class NewTaskSingleBean {

    private List<NewTaskInner> tasks;

    public List<NewTaskInner> getTasks() {
        return tasks;
    }

    public void setTasks(List<NewTaskInner> tasks) {
        this.tasks = tasks;
    }

    /**
     * One task row; being a static nested class, it can be created without an outer
     * NewTaskSingleBean instance.
     */
    public static class NewTaskInner{
        private String id;

        private String taskId;
        /**
         * Stored as status but reached only through getState and setState, so code looking for a
         * getStatus accessor will not find one.
         */
        private int status;
        /**
         * taskDes and taskDesc are two independent fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private String taskDes;
        private String rewardDesc;
        private String rewardContent;
        /**
         * Kept as a String, not a number, so callers that do arithmetic must parse it and handle
         * null or non-numeric text.
         */
        private String points;
        private String taskDesc;
        private String taskName;
        private String endDate;
        private String presentName;
        private int taskType;
        private int stars;
        private int rewardType;
        private int monthNum;
        /**
         * Plain text like endDate; no format is checked when it is set.
         */
        private String completeTime;
        private int presentStatus;
        /**
         * result and status are separate ints; neither is derived from the other here.
         */
        private int result;
        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPresentStatus() {
            return presentStatus;
        }

        public void setPresentStatus(int presentStatus) {
            this.presentStatus = presentStatus;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public int getState() {
            return status;
        }

        public void setState(int status) {
            this.status = status;
        }

        public String getTaskDes() {
            return taskDes;
        }

        public void setTaskDes(String taskDes) {
            this.taskDes = taskDes;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public void setRewardContent(String rewardContent) {
            this.rewardContent = rewardContent;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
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

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }
    }
}
