/*
 * Holds the data for inviting friends into a group task: the user and group ids, agent details,
 * display and leader markers, a logo, invite counts, a task type and a step number. Every method
 * only reads or writes one field with no checks. With no constructor declared, a new object starts
 * with each String null and each int 0.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

public class InvitefriendsDtoBean {

    private String userId;
    /**
     * isLeader, isShow and agentState are Strings rather than booleans or ints, so callers compare
     * their text with equals and must allow for null.
     */
    private String isLeader;
    private String isShow;
    private String agentState;
    private String agentName;
    private String agentId;
    private String otherLogo;
    /**
     * maxCount and inviteCount are independent: inviteCount 5 with maxCount 3 is stored as is, so
     * any cap is enforced by the caller.
     */
    private int maxCount;
    private int inviteCount;
    /**
     * taskType and stepNum are plain ints with no range check.
     */
    private int taskType;
    private int stepNum;
    private String groupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getAgentState() {
        return agentState;
    }

    public void setAgentState(String agentState) {
        this.agentState = agentState;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getOtherLogo() {
        return otherLogo;
    }

    public void setOtherLogo(String otherLogo) {
        this.otherLogo = otherLogo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
