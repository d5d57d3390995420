/*
 * Holds the data for one team-invitation detail, with a getter and setter per field and no logic
 * of its own. The three int codes are read against the values listed in the class comment, and
 * every String field stays null until it is set.
 */
package com.renvevik.china.YoubangHealth.group.bean;

/**
 * 组队邀请详情（查看邀请页）：邀请人、任务、队伍与关系。
 * category 3 为答题组队，其余为步数组队；relation 12/22 为健康伙伴，21 为好友；
 * status 1 可加入，2 已加入，其它不可加入。
 */
public class CheckGroupTaskInfo {

    /**
     * An int defaults to 0 when it is never set. Under the class comment's rule that only 3 means
     * an answer team, 0 reads as a step team.
     */
    private int category;
    private String detailLogo;
    private String otherLogo;
    private String fromUserId;
    private String groupId;
    private String fromUserImg;
    private String fromUserName;
    private String groupName;
    private String leaderName;
    /**
     * When unset this is 0, which matches none of 12, 21 or 22, so the invitation shows neither
     * relation.
     */
    private int relation;
    /**
     * This is kept exactly as the string received; nothing here parses it as a date, so checking
     * its format is left to whoever reads it.
     */
    private String rewardLastDateDf;
    /**
     * When unset this reads 0, so an invitation that lacks this value counts as not joinable.
     */
    private int status;
    private String taskDesc;
    private String taskName;
    private String taskTitle;
    /**
     * Like rewardLastDateDf, this is an unparsed string.
     */
    private String executeEndNextDateDf;
    /**
     * taskId, groupId and fromUserId are plain strings with no format check, and each is null
     * until set.
     */
    private String taskId;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDetailLogo() {
        return detailLogo;
    }

    public void setDetailLogo(String detailLogo) {
        this.detailLogo = detailLogo;
    }

    public String getOtherLogo() {
        return otherLogo;
    }

    public void setOtherLogo(String otherLogo) {
        this.otherLogo = otherLogo;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFromUserImg() {
        return fromUserImg;
    }

    public void setFromUserImg(String fromUserImg) {
        this.fromUserImg = fromUserImg;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRewardLastDateDf() {
        return rewardLastDateDf;
    }

    public void setRewardLastDateDf(String rewardLastDateDf) {
        this.rewardLastDateDf = rewardLastDateDf;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getExecuteEndNextDateDf() {
        return executeEndNextDateDf;
    }

    public void setExecuteEndNextDateDf(String executeEndNextDateDf) {
        this.executeEndNextDateDf = executeEndNextDateDf;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
