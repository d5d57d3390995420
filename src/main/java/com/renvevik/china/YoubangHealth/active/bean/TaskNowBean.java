/*
 * Represents one current task as a Serializable holder of public fields. It reuses TaskBean's
 * step, self-survey and sleep record types but declares its own Rule with a title and detail text.
 * List fields start empty; presentId starts as an empty string and taskTagetValue as "0".
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskNowBean implements Serializable {

    public String id;
    public String createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String name;
    public String logo;

    public String description;
    public String startDate;
    public String endDate;
    public String dayNum;
    public String distributeCount;
    public String distributeTime;
    public String distributeType;
    public String taskUserId;
    public String taskId;
    public String index;

    public String isComplete;
    public String completeDate;
    public String taskTarget;
    public String userCount;

    public String limitTimeTaskDetailEndTime;
    public String limitTimeTaskDetailStartTime;
    public String isBirthday;
    public String presentName;
    public String presentId = "";
    public String receivePresentDate;
    public String returnStartDate;
    public String returnEndDate;
    public String dayRunType;
    public int challengeNum = 0;
    public String logo2;
    public String logo3;
    public String taskType;
    public String taskTagetType;
    public String taskTagetValue = "0";
    public String randomRewardflag;
    public String desc;
    public String sort;
    public String priority;
    public String tabName;
    public String receiveFlag;

    /**
     * Shares element types with TaskBean.FTask, so step, survey and sleep entries can move between
     * the two without conversion.
     */
    public ArrayList<TaskBean.FStepList> stepList = new ArrayList<>();
    public ArrayList<TaskBean.SurveyMyselfList> surveyMyselfList = new ArrayList<>();
    public ArrayList<TaskBean.SleepList> sleepList = new ArrayList<>();
    public ArrayList<Rule> rule = new ArrayList<>();

    public String  desType;
    public String desExpiryDate;
    public int failDate;
    /**
     * An int here, while NewTaskSingleBean and TaskHistoryBean hold rewardContent as a String.
     */
    public int rewardContent;
    public boolean receive;
    public String presentEndDate;
    /**
     * presentlogo and presentLogo differ only by letter case and are two separate fields; setting
     * one leaves the other null.
     */
    public String presentlogo;
    public String presentLogo;
    /**
     * A long, wider than the int receiveDate in TaskBean.FTask.
     */
    public long receiveDate;
    public String countIsOutLimit;
    //是否新人任务
    public String isNewPeopleTaskFlag;
    public String isDrawnReward;
    public String isReceiveReward;
    public String noGetPresent;
    public String rewardType;


    public static class Rule implements Serializable {

        public String title;
        public String detail;
    }
}
