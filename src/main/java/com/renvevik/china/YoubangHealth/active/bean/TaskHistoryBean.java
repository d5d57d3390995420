/*
 * Holds one past task entry as private fields, each paired with a getter and setter and no other
 * logic. Values are mostly Strings; result, status, receiveDate and rewardType are ints. Two
 * fields start with values: rewardType at 0 and taskType at the string "0".
 */
package com.renvevik.china.YoubangHealth.active.bean;

public class TaskHistoryBean{

    /**
     * taskName and name are separate fields, as are description, des and taskDes; each has its own
     * accessors, and none is filled from another.
     */
    private String taskName;
    /**
     * rewardNum, rewardDesc and rewardContent are three independent reward texts.
     */
    private String rewardNum;
    private String rewardDesc;
    /**
     * result and status are independent ints with no link between them in this class.
     */
    private int result;
    private int status;
    private String description;
    private String returnStartDate;
    private String returnEndDate;
    /**
     * A String, not a boolean, so a check must compare text, and the value is null when nothing
     * sets it.
     */
    private String isComplete;
    /**
     * Stored as text; parse it before doing arithmetic and handle null or non-numeric input.
     */
    private String points;
    /**
     * month, answerDate and endDate are unparsed Strings; no date format is checked here.
     */
    private String month;
    private String presentName;
    private String answerDate;
    private String answerWrong;
    private String endDate;
    private String name;
    /**
     * An int here, whereas TaskNowBean keeps receiveDate as a long.
     */
    private int receiveDate;
    private String des;
    private String letter;
    /**
     * An explicit 0 that matches the int default, so an unset value and a value reset to 0 look
     * the same.
     */
    private int rewardType = 0;
    private String taskDes;

    private String rewardContent;
    /**
     * Starts as the text "0", so getTaskType returns that, not null, until setTaskType is called.
     * Compare it as a String, since taskType is an int in NewTaskSingleBean's task rows.
     */
    private String taskType = "0";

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public String getAnswerWrong() {
        return answerWrong;
    }

    public void setAnswerWrong(String answerWrong) {
        this.answerWrong = answerWrong;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getTaskType() {
        return taskType;
    }

    /**
     * Accepts null, which replaces the "0" default.
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(int receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getReturnEndDate() {
        return returnEndDate;
    }

    public void setReturnEndDate(String returnEndDate) {
        this.returnEndDate = returnEndDate;
    }

    public String getReturnStartDate() {
        return returnStartDate;
    }

    public void setReturnStartDate(String returnStartDate) {
        this.returnStartDate = returnStartDate;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }
}
