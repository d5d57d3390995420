/*
 * Holds the reply for a step team's detail: the shared task and team info, two int flags, the
 * team's step progress and the member list. Every member is a plain get/set with no checks; object
 * fields stay null until set, and every int reads 0 when unset. Step progress, with its list of
 * helper records, is nested in StepDtoBean, and each member's counts and interaction flags are in
 * StepMemberDtoBean.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

/**
 * 步数组队详情（getGroupTaskDetail）：任务与队伍信息、队伍步数进度、成员列表。
 * 任务信息用顶层的 {@link GroupTaskDetailUserDtoBean}（奖励明细为
 * {@link GroupTaskRewardDtoBean.RewardDetailDtoBean}），与答题组队详情共用同一份。
 * stepMemberDto 的第一位是当前用户。
 */
public class GroupDetailsStepBean {

    /**
     * Uses the same top-level bean as the answer-team detail, so a change to that type affects
     * both replies.
     */
    private GroupTaskDetailUserDtoBean groupTaskDetailUserDto;
    /**
     * 1 显示队伍通知红点，0 不显示
     */
    private int isShowNoticeRedDot;
    /**
     * 队长单人奖励类型；2 时队伍只有队长一人也可完成
     */
    private int teamLeaderSingleRewardType;
    /**
     * Null when the reply carries no step progress object.
     */
    private StepDtoBean stepDto;
    /**
     * The getter returns the stored list, so reordering it would move the current user out of the
     * first slot.
     */
    private List<StepMemberDtoBean> stepMemberDto;

    public GroupTaskDetailUserDtoBean getGroupTaskDetailUserDto() {
        return groupTaskDetailUserDto;
    }

    public void setGroupTaskDetailUserDto(GroupTaskDetailUserDtoBean groupTaskDetailUserDto) {
        this.groupTaskDetailUserDto = groupTaskDetailUserDto;
    }

    public int getIsShowNoticeRedDot() {
        return isShowNoticeRedDot;
    }

    public void setIsShowNoticeRedDot(int isShowNoticeRedDot) {
        this.isShowNoticeRedDot = isShowNoticeRedDot;
    }

    public int getTeamLeaderSingleRewardType() {
        return teamLeaderSingleRewardType;
    }

    public void setTeamLeaderSingleRewardType(int teamLeaderSingleRewardType) {
        this.teamLeaderSingleRewardType = teamLeaderSingleRewardType;
    }

    public StepDtoBean getStepDto() {
        return stepDto;
    }

    public void setStepDto(StepDtoBean stepDto) {
        this.stepDto = stepDto;
    }

    public List<StepMemberDtoBean> getStepMemberDto() {
        return stepMemberDto;
    }

    public void setStepMemberDto(List<StepMemberDtoBean> stepMemberDto) {
        this.stepMemberDto = stepMemberDto;
    }

    /**
     * 队伍步数进度：目标、累计、今日步数与今日助力、成员人数、好友助力明细。
     */
    public static class StepDtoBean {

        /**
         * Team step target and cumulative steps; for example, target 100000 and process 25000 mean
         * a quarter done, though nothing here computes that ratio.
         */
        private int target;
        private int process;
        /**
         * Steps counted today and steps added by helpers today; both are plain ints that read 0
         * when unset.
         */
        private int dateProcess;
        private int dateHand;
        /**
         * Current and full team size; for example, 3 of 5.
         */
        private int currentUsers;
        private int totalUsers;
        /**
         * One entry per helper record with name, avatar and step value; null when absent.
         */
        private List<GroupTaskHelpStepBean> linkedHandDetails;

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public int getDateProcess() {
            return dateProcess;
        }

        public void setDateProcess(int dateProcess) {
            this.dateProcess = dateProcess;
        }

        public int getDateHand() {
            return dateHand;
        }

        public void setDateHand(int dateHand) {
            this.dateHand = dateHand;
        }

        public int getCurrentUsers() {
            return currentUsers;
        }

        public void setCurrentUsers(int currentUsers) {
            this.currentUsers = currentUsers;
        }

        public int getTotalUsers() {
            return totalUsers;
        }

        public void setTotalUsers(int totalUsers) {
            this.totalUsers = totalUsers;
        }

        public List<GroupTaskHelpStepBean> getLinkedHandDetails() {
            return linkedHandDetails;
        }

        public void setLinkedHandDetails(List<GroupTaskHelpStepBean> linkedHandDetails) {
            this.linkedHandDetails = linkedHandDetails;
        }

    }

    /**
     * 一位队员：步数、排名与互动状态。各 *Enable 为 0 表示已操作（已点赞/已鄙视/已提醒），
     * applyEnable 0 表示不能加好友，applyed 1 表示已申请。
     */
    public static class StepMemberDtoBean {

        private String userId;
        private String name;
        private String img;
        private int isLeader;
        /**
         * Rank, total steps and today's steps are plain ints; nothing checks rank against the
         * member's position in the list.
         */
        private int rank;
        private int total;
        private int dateTotal;
        /**
         * The interactive reply carries these same two counts, and the setters allow them to be
         * replaced with its values.
         */
        private int praises;
        private int despises;
        /**
         * Because 0 means already done, a member whose data never sets these flags reads as
         * already liked, despised and reminded.
         */
        private int praisesEnable;
        private int despisesEnable;
        private int noticeEnable;
        /**
         * With int defaults, an unset applyEnable reads as "cannot add friend" and an unset
         * applyed as "not applied".
         */
        private int applyEnable;
        private int applyed;
        /**
         * relation is a numeric code and relationName is its label; nothing here keeps the two
         * consistent.
         */
        private int relation;
        private String relationName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDateTotal() {
            return dateTotal;
        }

        public void setDateTotal(int dateTotal) {
            this.dateTotal = dateTotal;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public int getDespises() {
            return despises;
        }

        public void setDespises(int despises) {
            this.despises = despises;
        }

        public int getPraisesEnable() {
            return praisesEnable;
        }

        public void setPraisesEnable(int praisesEnable) {
            this.praisesEnable = praisesEnable;
        }

        public int getDespisesEnable() {
            return despisesEnable;
        }

        public void setDespisesEnable(int despisesEnable) {
            this.despisesEnable = despisesEnable;
        }

        public int getNoticeEnable() {
            return noticeEnable;
        }

        public void setNoticeEnable(int noticeEnable) {
            this.noticeEnable = noticeEnable;
        }

        public int getApplyEnable() {
            return applyEnable;
        }

        public void setApplyEnable(int applyEnable) {
            this.applyEnable = applyEnable;
        }

        public int getApplyed() {
            return applyed;
        }

        public void setApplyed(int applyed) {
            this.applyed = applyed;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

    }
}
