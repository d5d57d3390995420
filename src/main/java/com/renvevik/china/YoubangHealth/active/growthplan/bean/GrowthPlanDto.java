/*
 * Models one growth plan as a tree of serializable beans that hold data and run no logic. The top
 * level holds the plan's identity, tab placement, dates and integer flags, plus a list of per-task
 * entries and a list of rule entries. Each task entry nests one RewardDetailDtoBean and one
 * TaskNewDetailUserDtoBean, along with lists of SurveyMyself, StepListBean and SleepListBean.
 * Every field is private and changes only through its setter. Setters store the passed reference,
 * so lists and nested beans are shared with whoever built or reads them.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so Java derives one from the class
 * shape. Adding or removing a field then stops old serialized bytes from being read back. Each
 * nested class below follows the same rule on its own, and every element put in the lists must
 * also be serializable for the whole tree to serialize.
 */
public class GrowthPlanDto implements Serializable {

    /**
     * The int and long fields of every class in this file default to 0 when nothing sets them, so
     * a 0 read back cannot be told apart from an explicit 0.
     */
    private int tabId;
    private String tabName;
    /**
     * Only stored; nothing in this class orders plans or tabs by it.
     */
    private int sort;
    private String growthPlanId;
    private String name;
    private String description;
    /**
     * The four dates are held as plain long values with no ordering check, so any combination a
     * caller sets, such as an end before a start, is kept as is.
     */
    private long startDate;
    private long endDate;
    private long finishDate;
    private long undercarriageDate;
    private String logo;
    private String memo;
    /**
     * These four flags are ints rather than booleans, so setters accept any integer and the class
     * gives no meaning to particular values.
     */
    private int isOpenGrowthPlan;
    private int isShowGrowthPlan;
    private int isUseAgentHelped;
    private int isHasAgent;
    /**
     * A count supplied from outside, not derived from growthPlanTaskUserList, so the two can
     * disagree if only one of them is updated.
     */
    private int currentSubTaskNum;
    /**
     * Both lists stay null until set, so callers that iterate them must allow for null. The
     * getters hand back the same list instance, so adding to it changes this DTO.
     */
    private List<GrowthPlanTaskUserListBean> growthPlanTaskUserList;
    private List<GrowthPlanRuleDtoListBean> growthPlanRuleDtoList;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getGrowthPlanId() {
        return growthPlanId;
    }

    public void setGrowthPlanId(String growthPlanId) {
        this.growthPlanId = growthPlanId;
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

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public long getUndercarriageDate() {
        return undercarriageDate;
    }

    public void setUndercarriageDate(long undercarriageDate) {
        this.undercarriageDate = undercarriageDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getIsOpenGrowthPlan() {
        return isOpenGrowthPlan;
    }

    public void setIsOpenGrowthPlan(int isOpenGrowthPlan) {
        this.isOpenGrowthPlan = isOpenGrowthPlan;
    }

    public int getIsShowGrowthPlan() {
        return isShowGrowthPlan;
    }

    public void setIsShowGrowthPlan(int isShowGrowthPlan) {
        this.isShowGrowthPlan = isShowGrowthPlan;
    }

    public int getIsUseAgentHelped() {
        return isUseAgentHelped;
    }

    public void setIsUseAgentHelped(int isUseAgentHelped) {
        this.isUseAgentHelped = isUseAgentHelped;
    }

    public int getIsHasAgent() {
        return isHasAgent;
    }

    public void setIsHasAgent(int isHasAgent) {
        this.isHasAgent = isHasAgent;
    }

    public int getCurrentSubTaskNum() {
        return currentSubTaskNum;
    }

    public void setCurrentSubTaskNum(int currentSubTaskNum) {
        this.currentSubTaskNum = currentSubTaskNum;
    }

    public List<GrowthPlanTaskUserListBean> getGrowthPlanTaskUserList() {
        return growthPlanTaskUserList;
    }

    public void setGrowthPlanTaskUserList(List<GrowthPlanTaskUserListBean> growthPlanTaskUserList) {
        this.growthPlanTaskUserList = growthPlanTaskUserList;
    }

    public List<GrowthPlanRuleDtoListBean> getGrowthPlanRuleDtoList() {
        return growthPlanRuleDtoList;
    }

    public void setGrowthPlanRuleDtoList(List<GrowthPlanRuleDtoListBean> growthPlanRuleDtoList) {
        this.growthPlanRuleDtoList = growthPlanRuleDtoList;
    }

    /**
     * One entry of the plan's task list. Being a static nested class, it holds no reference to an
     * enclosing GrowthPlanDto, which is why it carries its own growthPlanId field, declared
     * further down.
     */
    public static class GrowthPlanTaskUserListBean implements Serializable {

        /**
         * The information fields describe an attached item by ID, source, title, link type and
         * link. All are Strings that stay null until set.
         */
        private String informationId;
        private String growthPlanTaskId;
        private String targetId;
        private String testedUrl;

        public String getTestedUrl() {
            return testedUrl;
        }

        public void setTestedUrl(String testedUrl) {
            this.testedUrl = testedUrl;
        }

        public String getNotTestedUrl() {
            return notTestedUrl;
        }

        public void setNotTestedUrl(String notTestedUrl) {
            this.notTestedUrl = notTestedUrl;
        }

        /**
         * Declared after its accessors. Java resolves fields anywhere in the class body, so where
         * this declaration sits has no effect.
         */
        private String notTestedUrl;
        /**
         * Kept separately from RewardDetailDtoBean.targetType, and nothing here keeps the two
         * copies equal.
         */
        private int targetType;
        private String logo;
        private String name;
        private String description;
        private String informationSource;
        private String informationTitle;
        private String informationLinkType;
        private String informationLink;
        /**
         * Stored unchanged with no range check, whatever integer the source supplies.
         */
        private int isGiveUp;
        private int status;
        /**
         * The single reward bean for this task. It is null until set, so readers must check it
         * before calling its getters.
         */
        private RewardDetailDtoBean rewardDetailDto;

        /**
         * Like every list in this file, these start null and are stored and returned by reference.
         */
        private List<SurveyMyself> surveyMyselfList;
        private List<StepListBean> stepList;

        private List<SleepListBean> sleepList;//睡眠列表
        private TaskNewDetailUserDtoBean taskNewDetailUserDto;
        private int isHelped;//是否为助力任务
        private int isLastSubtask;//是否为最后一个子任务 （用于判断是否调用获取奖励接口）
        /**
         * A stored count only. Nothing here increments it, and it reads 0 before any value
         * arrives.
         */
        private int syncCompletedForTotal; // 训练任务的完成总数
        /**
         * The four codes in the note are documentation only. setLocked stores any int without
         * checking it against them.
         */
        private int locked; // 指定任务是否被锁定0:未锁定，1:锁定中,2:锁定失败需要登录,3:锁定失败无权限
        /**
         * Nothing in this class sets it on its own. It holds 0 until some caller assigns it
         * through setPresentStatus.
         */
        private int presentStatus; // 该字段由自己定义 1已经领取 0未领取  做礼物领取判断
        /**
         * Like the other int flags, it reads 0 until set, so a missing value looks the same as 0.
         */
        private int isDoHealthTest; // 该字段 由接口返回


        public String getInformationId() {
            return informationId;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public int getSyncCompletedForTotal() {
            return syncCompletedForTotal;
        }

        public void setSyncCompletedForTotal(int syncCompletedForTotal) {
            this.syncCompletedForTotal = syncCompletedForTotal;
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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getInformationSource() {
            return informationSource;
        }

        public void setInformationSource(String informationSource) {
            this.informationSource = informationSource;
        }

        public String getInformationTitle() {
            return informationTitle;
        }

        public void setInformationTitle(String informationTitle) {
            this.informationTitle = informationTitle;
        }

        public String getInformationLinkType() {
            return informationLinkType;
        }

        public void setInformationLinkType(String informationLinkType) {
            this.informationLinkType = informationLinkType;
        }

        public String getInformationLink() {
            return informationLink;
        }

        public void setInformationLink(String informationLink) {
            this.informationLink = informationLink;
        }


        public String getGrowthPlanId() {
            return growthPlanId;
        }

        public void setGrowthPlanId(String growthPlanId) {
            this.growthPlanId = growthPlanId;
        }

        /**
         * A copy of the plan ID separate from GrowthPlanDto.growthPlanId. Nothing here keeps the
         * two in step, and it is null until set.
         */
        private String growthPlanId;


        public String getGrowthPlanTaskId() {
            return growthPlanTaskId;
        }

        public void setGrowthPlanTaskId(String growthPlanTaskId) {
            this.growthPlanTaskId = growthPlanTaskId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public int getTargetType() {
            return targetType;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public int getTaskDetailOrder() {
            return taskDetailOrder;
        }

        public void setTaskDetailOrder(int taskDetailOrder) {
            this.taskDetailOrder = taskDetailOrder;
        }

        /**
         * Read and written only through the accessors just above. As an int, it reads 0 until set.
         */
        private int taskDetailOrder;//子任务ID

        public int getIsLastSubtask() {
            return isLastSubtask;
        }

        public void setIsLastSubtask(int isLastSubtask) {
            this.isLastSubtask = isLastSubtask;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getIsHelped() {
            return isHelped;
        }

        public void setIsHelped(int isHelped) {
            this.isHelped = isHelped;
        }

        public int getIsGiveUp() {
            return isGiveUp;
        }

        public void setIsGiveUp(int isGiveUp) {
            this.isGiveUp = isGiveUp;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPresentStatus() {
            return presentStatus;
        }

        public void setPresentStatus(int presentStatus) {
            this.presentStatus = presentStatus;
        }

        public int getIsDoHealthTest() {
            return isDoHealthTest;
        }

        public void setIsDoHealthTest(int isDoHealthTest) {
            this.isDoHealthTest = isDoHealthTest;
        }

        public TaskNewDetailUserDtoBean getTaskNewDetailUserDto() {
            return taskNewDetailUserDto;
        }

        public void setTaskNewDetailUserDto(TaskNewDetailUserDtoBean taskNewDetailUserDto) {
            this.taskNewDetailUserDto = taskNewDetailUserDto;
        }

        public RewardDetailDtoBean getRewardDetailDto() {
            return rewardDetailDto;
        }

        public void setRewardDetailDto(RewardDetailDtoBean rewardDetailDto) {
            this.rewardDetailDto = rewardDetailDto;
        }

        public List<StepListBean> getStepList() {
            return stepList;
        }

        public void setStepList(List<StepListBean> stepList) {
            this.stepList = stepList;
        }

        public List<SleepListBean> getSleepList() {
            return sleepList;
        }

        public void setSleepList(List<SleepListBean> sleepList) {
            this.sleepList = sleepList;
        }

        public List<SurveyMyself> getSurveyMyselfList() {
            return surveyMyselfList;
        }

        public void setSurveyMyselfList(List<SurveyMyself> surveyMyselfList) {
            this.surveyMyselfList = surveyMyselfList;
        }

        /**
         * The reward attached to one task entry: receive state, reward identity and type, present
         * details, points and stars. Ints default to 0 and String and Object fields to null,
         * except presentName, whose initializer makes it non-null from construction.
         */
        public static class RewardDetailDtoBean implements Serializable {

            private int isReceive;
            private String rewardId;
            private int targetType;
            private int rewardType;
            private long desExpiryDate;
            private String presentId;
            /**
             * points and stars are independent ints. Nothing here sums them, caps them or rejects
             * negative values.
             */
            private int points;
            private int bestReward;
            private int rewardContent;
            private int stars;
            /**
             * A String field named getDate, so its accessors come out as getGetDate and setGetDate
             * under the usual get/set prefixing.
             */
            private String getDate;
            /**
             * Typed Object, so it accepts any value and the getter returns it uncast. A wrong cast
             * fails with ClassCastException at the caller, not here.
             */
            private Object presentsOutlineId;
            /**
             * A constructor argument of ReceiveGiftRequstParam has the same name. This bean does
             * not build that request; copying the value across is up to the caller.
             */
            private String userPresentsId;

            /**
             * getIsReceive/setIsReceive here and isReceive/setReceive below read and write the
             * same isReceive field, so a value set through either pair shows through both.
             */
            public int getIsReceive() {
                return isReceive;
            }

            public void setIsReceive(int isReceive) {
                this.isReceive = isReceive;
            }

            public int getStars() {
                return stars;
            }

            public void setStars(int stars) {
                this.stars = stars;
            }

            /**
             * Returns the same int as getIsReceive(). The is prefix does not make it a boolean, so
             * callers compare the number.
             */
            public int isReceive() {
                return isReceive;
            }

            public void setReceive(int receive) {
                isReceive = receive;
            }

            public String getPresentLogo() {
                return presentLogo;
            }

            public void setPresentLogo(String presentLogo) {
                this.presentLogo = presentLogo;
            }

            public String getUserPresentsId() {
                return userPresentsId;
            }

            public void setUserPresentsId(String userPresentsId) {
                this.userPresentsId = userPresentsId;
            }

            /**
             * Declared after its accessors; its position in the class body changes nothing.
             */
            private String presentLogo;

            public String getRewardId() {
                return rewardId;
            }

            public void setRewardId(String rewardId) {
                this.rewardId = rewardId;
            }

            public int getTargetType() {
                return targetType;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
            }

            public int getRewardType() {
                return rewardType;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public int getRewardContent() {
                return rewardContent;
            }

            public void setRewardContent(int rewardContent) {
                this.rewardContent = rewardContent;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getBestReward() {
                return bestReward;
            }

            public void setBestReward(int bestReward) {
                this.bestReward = bestReward;
            }

            public Object getPresentsOutlineId() {
                return presentsOutlineId;
            }

            public void setPresentsOutlineId(Object presentsOutlineId) {
                this.presentsOutlineId = presentsOutlineId;
            }

            public String getGetDate() {
                return getDate;
            }

            public void setGetDate(String getDate) {
                this.getDate = getDate;
            }

            public String getPresentName() {
                return presentName;
            }

            public void setPresentName(String presentName) {
                this.presentName = presentName;
            }

            public String getPresentId() {
                return presentId;
            }

            public void setPresentId(String presentId) {
                this.presentId = presentId;
            }

            public long getDesExpiryDate() {
                return desExpiryDate;
            }

            public void setDesExpiryDate(long desExpiryDate) {
                this.desExpiryDate = desExpiryDate;
            }

            /**
             * The initializer runs on each construction with new, so getPresentName returns a
             * non-null value until setPresentName assigns something else.
             */
            private String presentName = "";
        }

        /**
         * Detail of the user's task instance within one entry: type, dates, target fields,
         * distribution settings, counts and timing markers. Several fields are typed Object and
         * accept any value or null, and their getters return them uncast. The rest are Strings,
         * ints and longs that default to null or 0.
         */
        public static class TaskNewDetailUserDtoBean implements Serializable {

            private String taskType;
            /**
             * Three long dates with no ordering check. normalEndDate is held apart from endDate,
             * so setting one leaves the other untouched.
             */
            private long startDate;
            private long endDate;
            private long normalEndDate;
            private int dayNum;
            private String taskId;
            private String name;
            private String description;
            private String taskTarget;
            private String taskTagetType;
            private String taskTagetValue;
            private Object logo;
            private Object logo2;
            private Object logo3;
            /**
             * index, userCount and challengeNum are separate ints, and none is derived from
             * another.
             */
            private int index;
            private int userCount;
            private int distributeType;
            private int distributeCount;
            private Object distributeTime;
            /**
             * Object-typed, so its getter returns whatever was stored, of any type or null.
             * Callers must check the type before casting.
             */
            private Object isComplete;
            private Object userId;
            private Object taskDetailId;
            /**
             * Both dates start at 0 from this initializer, which matches the long default, so 0
             * also covers the not-yet-set case.
             */
            private long receiveDate = 0;//领取任务时间
            private long completeDate = 0;//完成任务时间
            private int challengeNum; // 当前任务累计参与的人数
            private Object isBirthday;//推送诞生仪式是否发送标识  3按下1 隔天仍没应答0
            /**
             * Held as Object so that null is possible, which the notes on these fields use as the
             * not-yet state. The setters store null like any other value.
             */
            private Object sleepBeginTime;//睡眠开始 有值说明正在睡眠 null则未点击过
            private Object sleepEndTime;//睡眠结束 有值则为任务完成
            private Object failDate;//生长计划跨期推送失败短信
            /**
             * A separate copy from the informationId on the enclosing task entry. Nothing copies
             * one into the other.
             */
            private String informationId;

            public String getInformationId() {
                return informationId;
            }

            public void setInformationId(String informationId) {
                this.informationId = informationId;
            }

            public long getNormalEndDate() {
                return normalEndDate;
            }

            public void setNormalEndDate(long normalEndDate) {
                this.normalEndDate = normalEndDate;
            }

            public String getTaskType() {
                return taskType;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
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

            public String getTaskTarget() {
                return taskTarget;
            }

            public void setTaskTarget(String taskTarget) {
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

            public long getReceiveDate() {
                return receiveDate;
            }

            public void setReceiveDate(long receiveDate) {
                this.receiveDate = receiveDate;
            }

            public long getCompleteDate() {
                return completeDate;
            }

            public void setCompleteDate(long completeDate) {
                this.completeDate = completeDate;
            }

            public int getChallengeNum() {
                return challengeNum;
            }

            public void setChallengeNum(int challengeNum) {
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
    }

    /**
     * One rule entry for the plan. It is nested directly in GrowthPlanDto rather than in the task
     * bean, so rules belong to the plan as a whole.
     */
    public static class GrowthPlanRuleDtoListBean implements Serializable {

        private String title;
        private String detail;
        /**
         * Stored only; nothing here orders growthPlanRuleDtoList by it.
         */
        private int sort;
        /**
         * An int with no range check, reading 0 until set.
         */
        private int ruleExplainType;

        public int getRuleExplainType() {
            return ruleExplainType;
        }

        public void setRuleExplainType(int ruleExplainType) {
            this.ruleExplainType = ruleExplainType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
