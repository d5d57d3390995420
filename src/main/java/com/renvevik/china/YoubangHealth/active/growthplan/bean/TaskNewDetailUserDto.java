/*
 * Carries the details of one task together with per-user state, as a mutable data holder with no
 * logic of its own. The class is package-private, so only code in this bean package can create or
 * read it. Each setter stores its argument as given and each getter returns it unchanged. Unlike
 * SleepListBean and StepListBean, it does not implement Serializable.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

class TaskNewDetailUserDto {

    private String taskType;
    /**
     * startDate and endDate are typed Object, so they hold whatever value is set, with no date
     * type enforced, and read as null until set.
     */
    private Object startDate;
    private Object endDate;
    /**
     * dayNum defaults to 0, and nothing here ties it to startDate or endDate.
     */
    private int dayNum;
    private String taskId;
    private String name;
    private String description;
    /**
     * taskTarget is an Object while taskTagetType and taskTagetValue are Strings, and the three
     * are stored independently and never checked against one another.
     */
    private Object taskTarget;
    private String taskTagetType;
    private String taskTagetValue;
    /**
     * The three logo fields are independent Object slots with no ordering or fallback between
     * them.
     */
    private Object logo;
    private Object logo2;
    private Object logo3;
    /**
     * index, userCount, distributeType and distributeCount are ints that default to 0, so an unset
     * field cannot be told apart from an explicit zero.
     */
    private int index;
    private int userCount;
    private int distributeType;
    private int distributeCount;
    private Object distributeTime;
    /**
     * From here on the fields are Object-typed and start as null, so readers must cast them, and a
     * cast to the wrong type fails at run time with ClassCastException.
     */
    private Object isComplete;
    private Object userId;
    private Object taskDetailId;
    private Object receiveDate;
    private Object completeDate;
    private Object challengeNum;
    /**
     * isBirthday is an Object rather than a boolean, so it can hold null, a Boolean or any other
     * value.
     */
    private Object isBirthday;
    /**
     * sleepBeginTime and sleepEndTime are stored separately from startDate and endDate, and no
     * getter combines or compares them.
     */
    private Object sleepBeginTime;
    private Object sleepEndTime;
    /**
     * failDate, like completeDate, is an Object with no type or range check when it is set.
     */
    private Object failDate;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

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

    public Object getTaskTarget() {
        return taskTarget;
    }

    public void setTaskTarget(Object taskTarget) {
        this.taskTarget = taskTarget;
    }

    public String getTaskTagetType() {
        return taskTagetType;
    }

    public void setTaskTagetType(String taskTagetType) {
        this.taskTagetType = taskTagetType;
    }

    public String getTaskTagetValue() {
        return taskTagetValue;
    }

    public void setTaskTagetValue(String taskTagetValue) {
        this.taskTagetValue = taskTagetValue;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public Object getLogo2() {
        return logo2;
    }

    public void setLogo2(Object logo2) {
        this.logo2 = logo2;
    }

    public Object getLogo3() {
        return logo3;
    }

    public void setLogo3(Object logo3) {
        this.logo3 = logo3;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public int getDistributeCount() {
        return distributeCount;
    }

    public void setDistributeCount(int distributeCount) {
        this.distributeCount = distributeCount;
    }

    public Object getDistributeTime() {
        return distributeTime;
    }

    public void setDistributeTime(Object distributeTime) {
        this.distributeTime = distributeTime;
    }

    public Object getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Object isComplete) {
        this.isComplete = isComplete;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(Object taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public Object getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(Object receiveDate) {
        this.receiveDate = receiveDate;
    }

    public Object getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Object completeDate) {
        this.completeDate = completeDate;
    }

    public Object getChallengeNum() {
        return challengeNum;
    }

    public void setChallengeNum(Object challengeNum) {
        this.challengeNum = challengeNum;
    }

    public Object getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(Object isBirthday) {
        this.isBirthday = isBirthday;
    }

    public Object getSleepBeginTime() {
        return sleepBeginTime;
    }

    public void setSleepBeginTime(Object sleepBeginTime) {
        this.sleepBeginTime = sleepBeginTime;
    }

    public Object getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(Object sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public Object getFailDate() {
        return failDate;
    }

    public void setFailDate(Object failDate) {
        this.failDate = failDate;
    }
}
