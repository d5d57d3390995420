/*
 * Holds one user's group task record as a plain bean. It has the same twenty-six fields, with the
 * same names and types, as ReceiveGroupTaskBean.GroupTaskUserDtoListBean, each with a getter and a
 * setter and no validation. Unlike that class it is not nested and does not implement
 * Serializable, so ObjectOutputStream rejects it with NotSerializableException.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * Has only the implicit no-argument constructor, so every field starts as null or 0 until its
 * setter is called.
 */
public class Test {

    private String userId;
    private String groupTaskId;
    private String teamLeaderId;
    /**
     * The long date fields default to 0 when unset, which a caller cannot tell apart from a 0 that
     * was set explicitly. Nothing checks a start date against its end date.
     */
    private long receiveDate;
    /**
     * isTeamLeader, joinIdentityType, taskTagetType, taskTarget and status are plain ints with no
     * range checks; any int, negatives included, is stored as given.
     */
    private int isTeamLeader;
    private int joinIdentityType;
    private String groupPetName;
    private int taskTagetType;
    private int taskTarget;
    private String teamLeaderUserId;
    private int status;
    /**
     * Object-typed fields accept any value, so readers must test and cast the runtime type. A
     * wrong cast fails at the caller with ClassCastException.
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
     * memberNum is stored on its own and is not derived from any member list.
     */
    private int memberNum;
    private Object executeDayNum;
    private Object executeDayRealNum;
    private String currentRoleId;

    /**
     * Getters return the stored value directly; String and Object fields return null until set.
     */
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

    /**
     * Returns the stored status unchanged; this class maps no status value to a state.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same reference that was set, not a copy.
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

    /**
     * Stores the reference as given, null included.
     */
    public void setCurrentRoleId(String currentRoleId) {
        this.currentRoleId = currentRoleId;
    }
}
