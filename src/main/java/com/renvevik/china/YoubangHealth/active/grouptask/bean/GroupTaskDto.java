/*
 * Holds one group task's settings together with two nested lists: per-user participation records
 * (GroupTaskUserDtoListBean) and per-role limits (GroupTaskFilterDtoListBean). Every method only
 * reads or writes a single field, with no validation, conversion or copying, so whatever a caller
 * stores is exactly what later reads return. No constructor is declared, so Java supplies a public
 * no-argument one, and until setters run each int and long is 0 while each String, List and Object
 * field is null. The nested classes are static, so their instances are built and filled on their
 * own and then attached through the two list setters.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

public class GroupTaskDto {

    /**
     * Three day counts (publicity, execute and settlement, the last declared at the end) are plain
     * ints; the user bean keeps start and end timestamps under the same three phase names, and
     * nothing here derives one from the other.
     */
    private int publicityDayNum;
    private int executeDayNum;
    /**
     * taskTagetType and taskTarget also exist on GroupTaskUserDtoListBean as separate fields;
     * setting them here does not change any entry of groupTaskUserDtoList.
     */
    private int taskTagetType;
    private int taskTarget;
    /**
     * The step target is an int but sleepTargetValue is a String, so a caller comparing a sleep
     * figure numerically must parse it first and handle a null or non-numeric value.
     */
    private int stepTargetValue;
    /**
     * Both lists stay null until their setters run, so a caller reading them on a fresh object
     * must check for null before iterating.
     */
    private List<GroupTaskUserDtoListBean> groupTaskUserDtoList;
    private List<GroupTaskFilterDtoListBean> groupTaskFilterDtoList;
    private int tabId;
    private String tabName;
    /**
     * sort is typed Object, so it can hold any value the caller stores, including null, and code
     * reading it must test the runtime type before casting.
     */
    private Object sort;
    private String groupTaskId;
    private String name;
    private String description;
    /**
     * An int flag rather than a boolean; an object whose setter never ran reports 0.
     */
    private int isCanReceiveGroupTask;
    /**
     * startDate and endDate are stored as given; nothing checks that startDate is not after
     * endDate.
     */
    private long startDate;
    private long endDate;
    private String sleepTargetValue;
    private String detailLogo;
    private String tableLogo;
    private String otherLogo;
    private String memo;
    /**
     * joinTimes and maxJoinNum are independent ints: storing joinTimes 3 with maxJoinNum 2 is
     * accepted unchanged, so any limit check belongs to the caller.
     */
    private int joinTimes;
    private int maxJoinNum;
    private int settlementDayNum;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Returns the stored reference unchanged, which is null on a fresh object.
     */
    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public String getGroupTaskId() {
        return groupTaskId;
    }

    public void setGroupTaskId(String groupTaskId) {
        this.groupTaskId = groupTaskId;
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

    public int getExecuteDayNum() {
        return executeDayNum;
    }

    public void setExecuteDayNum(int executeDayNum) {
        this.executeDayNum = executeDayNum;
    }

    public int getSettlementDayNum() {
        return settlementDayNum;
    }

    public void setSettlementDayNum(int settlementDayNum) {
        this.settlementDayNum = settlementDayNum;
    }

    public int getPublicityDayNum() {
        return publicityDayNum;
    }

    public void setPublicityDayNum(int publicityDayNum) {
        this.publicityDayNum = publicityDayNum;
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

    public int getStepTargetValue() {
        return stepTargetValue;
    }

    public void setStepTargetValue(int stepTargetValue) {
        this.stepTargetValue = stepTargetValue;
    }

    public String getSleepTargetValue() {
        return sleepTargetValue;
    }

    public void setSleepTargetValue(String sleepTargetValue) {
        this.sleepTargetValue = sleepTargetValue;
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

    public String getOtherLogo() {
        return otherLogo;
    }

    public void setOtherLogo(String otherLogo) {
        this.otherLogo = otherLogo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getMaxJoinNum() {
        return maxJoinNum;
    }

    public void setMaxJoinNum(int maxJoinNum) {
        this.maxJoinNum = maxJoinNum;
    }

    public int getIsCanReceiveGroupTask() {
        return isCanReceiveGroupTask;
    }

    public void setIsCanReceiveGroupTask(int isCanReceiveGroupTask) {
        this.isCanReceiveGroupTask = isCanReceiveGroupTask;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public void setJoinTimes(int joinTimes) {
        this.joinTimes = joinTimes;
    }

    /**
     * Returns the list object itself, not a copy, so adding or removing entries through the result
     * changes what this object holds.
     */
    public List<GroupTaskUserDtoListBean> getGroupTaskUserDtoList() {
        return groupTaskUserDtoList;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list show up here, and
     * passing null clears the field.
     */
    public void setGroupTaskUserDtoList(List<GroupTaskUserDtoListBean> groupTaskUserDtoList) {
        this.groupTaskUserDtoList = groupTaskUserDtoList;
    }

    public List<GroupTaskFilterDtoListBean> getGroupTaskFilterDtoList() {
        return groupTaskFilterDtoList;
    }

    public void setGroupTaskFilterDtoList(List<GroupTaskFilterDtoListBean> groupTaskFilterDtoList) {
        this.groupTaskFilterDtoList = groupTaskFilterDtoList;
    }

    /**
     * One participation record per element of groupTaskUserDtoList; being static it holds no link
     * to an enclosing GroupTaskDto, and its own groupTaskId is set separately, so it can differ
     * from the parent's unless the caller keeps them equal.
     */
    public static class GroupTaskUserDtoListBean {
        private String userId;
        private String groupTaskId;
        /**
         * teamLeaderId and teamLeaderUserId are two separate Strings; setting one leaves the other
         * untouched.
         */
        private String teamLeaderId;
        /**
         * isTeamLeader and joinIdentityType are ints with no restricted range; 0 is what an unset
         * record reports.
         */
        private int isTeamLeader;
        private int joinIdentityType;
        private String groupPetName;
        private int taskTagetType;
        private int taskTarget;
        private String teamLeaderUserId;
        /**
         * status and timeNode are plain ints; nothing in this class maps them to names or checks
         * their values.
         */
        private int status;
        private int timeNode;
        /**
         * completeDate is typed Object while the other dates here are long, so it can be null or
         * any type and must be checked before use.
         */
        private Object completeDate;
        private long startDate;
        private long receiveDate;
        private long endDate;
        private String teamLeaderName;
        /**
         * memberNum is a stored count, not computed from any list, so it changes only through
         * setMemberNum.
         */
        private int memberNum;
        /**
         * The execute, settlement and publicity phases each have a start and end timestamp stored
         * as given; no ordering between or within the pairs is enforced.
         */
        private long executeStartDate;
        private long executeEndDate;
        private long settlementStartDate;
        private long settlementEndDate;
        private long publicityStartDate;
        private long publicityEndDate;
        /**
         * executeDayNum and executeDayRealNum are separate ints, and neither is derived from the
         * other or from the execute timestamps; for example, setting executeStartDate leaves both
         * counts unchanged.
         */
        private int executeDayNum;
        private int executeDayRealNum;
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

        public int getTimeNode() {
            return timeNode;
        }

        public void setTimeNode(int timeNode) {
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

        public int getExecuteDayNum() {
            return executeDayNum;
        }

        public void setExecuteDayNum(int executeDayNum) {
            this.executeDayNum = executeDayNum;
        }

        public int getExecuteDayRealNum() {
            return executeDayRealNum;
        }

        public void setExecuteDayRealNum(int executeDayRealNum) {
            this.executeDayRealNum = executeDayRealNum;
        }

        public String getCurrentRoleId() {
            return currentRoleId;
        }

        public void setCurrentRoleId(String currentRoleId) {
            this.currentRoleId = currentRoleId;
        }
    }

    /**
     * Role limit entry, one per element of groupTaskFilterDtoList; it is static, so it is built on
     * its own and attached through setGroupTaskFilterDtoList.
     */
    public static class GroupTaskFilterDtoListBean {

        private String groupTaskId;
        /**
         * isLimitRole, limitRoleid and limitRoleNum are stored independently; a limitRoleNum is
         * kept even when isLimitRole is 0, so any rule linking them lives with the caller.
         */
        private int isLimitRole;
        private String limitRoleid;
        private int limitRoleNum;

        public String getGroupTaskId() {
            return groupTaskId;
        }

        public void setGroupTaskId(String groupTaskId) {
            this.groupTaskId = groupTaskId;
        }

        public int getIsLimitRole() {
            return isLimitRole;
        }

        public void setIsLimitRole(int isLimitRole) {
            this.isLimitRole = isLimitRole;
        }

        public String getLimitRoleid() {
            return limitRoleid;
        }

        public void setLimitRoleid(String limitRoleid) {
            this.limitRoleid = limitRoleid;
        }

        public int getLimitRoleNum() {
            return limitRoleNum;
        }

        public void setLimitRoleNum(int limitRoleNum) {
            this.limitRoleNum = limitRoleNum;
        }
    }
}
