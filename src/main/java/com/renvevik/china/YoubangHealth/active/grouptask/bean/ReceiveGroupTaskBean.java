/*
 * Groups an invite-friends record, a list of per-user group task records and an invite reward step
 * into one object graph. Every class in the graph implements java.io.Serializable, so the whole
 * graph can be passed as a serialized value. The outer class only holds references to the two
 * nested types. Each nested class is static, so it can be created and serialized without an outer
 * instance. All members are plain getters and setters with no validation.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and older serialized copies then fail to deserialize with
 * InvalidClassException.
 */
public class ReceiveGroupTaskBean implements Serializable {

    /**
     * Null until set; a serialized copy carries it as a nested InvitefriendsDtoBean.
     */
    private InvitefriendsDtoBean invitefriendsDto;

    /**
     * For the whole object to serialize, the List implementation stored here must itself be
     * serializable, as ArrayList is. A list that is not makes writeObject throw
     * NotSerializableException.
     */
    private List<GroupTaskUserDtoListBean> groupTaskUserDtoList;

    /**
     * Defaults to 0 when never set; the getter returns it unchanged with no range check.
     */
    private int inviteNewUserRewardStep;

    public int getInviteNewUserRewardStep() {
        return inviteNewUserRewardStep;
    }

    public void setInviteNewUserRewardStep(int inviteNewUserRewardStep) {
        this.inviteNewUserRewardStep = inviteNewUserRewardStep;
    }

    public InvitefriendsDtoBean getInvitefriendsDto() {
        return invitefriendsDto;
    }

    public void setInvitefriendsDto(InvitefriendsDtoBean invitefriendsDto) {
        this.invitefriendsDto = invitefriendsDto;
    }

    /**
     * Returns the stored list reference, not a copy, so edits by the caller change this object's
     * state.
     */
    public List<GroupTaskUserDtoListBean> getGroupTaskUserDtoList() {
        return groupTaskUserDtoList;
    }

    public void setGroupTaskUserDtoList(List<GroupTaskUserDtoListBean> groupTaskUserDtoList) {
        this.groupTaskUserDtoList = groupTaskUserDtoList;
    }

    /**
     * Static nested holder. Here isLeader and isShow are Strings, while UserInfoBean in
     * QueMemberDtoBean stores isLeader as an int, so values from the two beans cannot be compared
     * without converting one of them.
     */
    public static class InvitefriendsDtoBean implements Serializable {

        private String userId;
        private String isLeader;
        private String isShow;
        private String agentState;
        private String agentName;
        private String agentId;
        /**
         * maxCount and inviteCount are independent ints, and nothing here keeps inviteCount at or
         * below maxCount. A caller computing the remainder as maxCount 5 minus inviteCount 7 gets
         * -2.
         */
        private int maxCount;
        private int inviteCount;
        /**
         * stepNum and taskType are 0 when unset, which callers cannot tell apart from a 0 that was
         * set explicitly.
         */
        private int stepNum;
        private int taskType;
        private String otherLogo;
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

    /**
     * Static nested holder of one user's group task record, with the same field names and types as
     * the Test class in this package.
     */
    public static class GroupTaskUserDtoListBean implements Serializable {

        private String userId;
        private String groupTaskId;
        private String teamLeaderId;
        /**
         * receiveDate and the start/end pairs below are raw longs. Nothing here checks that a
         * start comes before its end, or converts them to dates.
         */
        private long receiveDate;
        /**
         * isTeamLeader is an int, while teamLeaderId and teamLeaderUserId are separate String
         * fields. No link between the three is enforced.
         */
        private int isTeamLeader;
        private int joinIdentityType;
        private String groupPetName;
        /**
         * Field and accessors keep the spelling taskTagetType. Renaming the field changes the name
         * Java serialization writes, and every accessor call would have to change with it.
         */
        private int taskTagetType;
        private int taskTarget;
        private String teamLeaderUserId;
        private int status;
        /**
         * timeNode, completeDate, executeDayNum and executeDayRealNum are typed Object, so callers
         * must check and cast the runtime type. During Java serialization each value must itself
         * be Serializable, or writeObject throws NotSerializableException.
         */
        private Object timeNode;
        private Object completeDate;
        private long startDate;
        private long endDate;
        private long executeStartDate;
        private long executeEndDate;
        private long settlementStartDate;
        private long settlementEndDate;
        private long publicityStartDate;
        private long publicityEndDate;
        private String teamLeaderName;
        /**
         * memberNum is stored on its own; nothing here ties it to a count of members.
         */
        private int memberNum;
        private Object executeDayNum;
        private Object executeDayRealNum;
        private String currentRoleId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getGroupTaskId() {
            return groupTaskId;
        }

        public void setGroupTaskId(String groupTaskId) {
            this.groupTaskId = groupTaskId;
        }

        public String getTeamLeaderId() {
            return teamLeaderId;
        }

        public void setTeamLeaderId(String teamLeaderId) {
            this.teamLeaderId = teamLeaderId;
        }

        public long getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(long receiveDate) {
            this.receiveDate = receiveDate;
        }

        public int getIsTeamLeader() {
            return isTeamLeader;
        }

        public void setIsTeamLeader(int isTeamLeader) {
            this.isTeamLeader = isTeamLeader;
        }

        public int getJoinIdentityType() {
            return joinIdentityType;
        }

        public void setJoinIdentityType(int joinIdentityType) {
            this.joinIdentityType = joinIdentityType;
        }

        public String getGroupPetName() {
            return groupPetName;
        }

        public void setGroupPetName(String groupPetName) {
            this.groupPetName = groupPetName;
        }

        public int getTaskTagetType() {
            return taskTagetType;
        }

        public void setTaskTagetType(int taskTagetType) {
            this.taskTagetType = taskTagetType;
        }

        public int getTaskTarget() {
            return taskTarget;
        }

        public void setTaskTarget(int taskTarget) {
            this.taskTarget = taskTarget;
        }

        public String getTeamLeaderUserId() {
            return teamLeaderUserId;
        }

        public void setTeamLeaderUserId(String teamLeaderUserId) {
            this.teamLeaderUserId = teamLeaderUserId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns whatever was stored, possibly null. A cast to the wrong type fails at the caller
         * with ClassCastException.
         */
        public Object getTimeNode() {
            return timeNode;
        }

        public void setTimeNode(Object timeNode) {
            this.timeNode = timeNode;
        }

        public Object getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(Object completeDate) {
            this.completeDate = completeDate;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public long getExecuteStartDate() {
            return executeStartDate;
        }

        public void setExecuteStartDate(long executeStartDate) {
            this.executeStartDate = executeStartDate;
        }

        public long getExecuteEndDate() {
            return executeEndDate;
        }

        public void setExecuteEndDate(long executeEndDate) {
            this.executeEndDate = executeEndDate;
        }

        public long getSettlementStartDate() {
            return settlementStartDate;
        }

        public void setSettlementStartDate(long settlementStartDate) {
            this.settlementStartDate = settlementStartDate;
        }

        public long getSettlementEndDate() {
            return settlementEndDate;
        }

        public void setSettlementEndDate(long settlementEndDate) {
            this.settlementEndDate = settlementEndDate;
        }

        public long getPublicityStartDate() {
            return publicityStartDate;
        }

        public void setPublicityStartDate(long publicityStartDate) {
            this.publicityStartDate = publicityStartDate;
        }

        public long getPublicityEndDate() {
            return publicityEndDate;
        }

        public void setPublicityEndDate(long publicityEndDate) {
            this.publicityEndDate = publicityEndDate;
        }

        public String getTeamLeaderName() {
            return teamLeaderName;
        }

        public void setTeamLeaderName(String teamLeaderName) {
            this.teamLeaderName = teamLeaderName;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public Object getExecuteDayNum() {
            return executeDayNum;
        }

        public void setExecuteDayNum(Object executeDayNum) {
            this.executeDayNum = executeDayNum;
        }

        public Object getExecuteDayRealNum() {
            return executeDayRealNum;
        }

        public void setExecuteDayRealNum(Object executeDayRealNum) {
            this.executeDayRealNum = executeDayRealNum;
        }

        public String getCurrentRoleId() {
            return currentRoleId;
        }

        public void setCurrentRoleId(String currentRoleId) {
            this.currentRoleId = currentRoleId;
        }
    }


}
