/*
 * Holds one group task invitation record as private fields with plain getters and setters, with no
 * validation or derived values. The leader, display and state flags are kept as strings rather
 * than booleans. The counts, step and task type are ints that read 0 when never set.
 */
package com.renvevik.china.YoubangHealth.group.bean;

import java.io.Serializable;

/**
 * Serialization works although TaskInfo is not Serializable, because Java then needs only
 * TaskInfo's accessible no-arg constructor, which it has implicitly; since TaskInfo has no fields,
 * nothing is lost.
 */
public class GroupTaskRequestInfo extends TaskInfo implements Serializable {
    /**
     * 队伍id
     */
    private String groupId;
    /**
     * 邀请队长id
     */
    private String agentId;
    /**
     * 邀请队长名称
     */
    private String agentName;
    /**
     * 邀请队长状态
     */
    private String agentState;

    /**
     * 是否是队长
     */
    private String isLeader;
    /**
     * 是否显示
     */
    private String isShow;
    /**
     * 邀请数量
     */
    private int inviteCount;

    /**
     * 最大邀请数量
     */
    private int maxCount;

    /**
     * 步骤
     */
    private int stepNum;

    /**
     * 任务类型
     */
    private int taskType;

    /**
     * 图片地址
     */
    private String otherLogo;

    /**
     * 用戶的id;
     */
    private String userId;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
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

    /**
     * inviteCount and maxCount are stored separately, with no check that the first stays within
     * the second.
     */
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
