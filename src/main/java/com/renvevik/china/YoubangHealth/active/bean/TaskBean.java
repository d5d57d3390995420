/*
 * Models a task overview as a tree of Serializable public-field classes with no logic. success
 * holds an optional monthly examination flag pair, a task list and an activity list, and each
 * FTask carries its own step, self-survey, sleep, rule and disclaimer lists. List fields start as
 * empty ArrayLists and success starts non-null, so callers can walk success.task without null
 * checks unless something assigns null; monthlyExamination starts null.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class TaskBean implements Serializable {

    public FSuccess success = new FSuccess();

    public static class FSuccess implements Serializable {
        public MonthlyExaminationBean monthlyExamination;

        /**
         * Initialised to empty lists, so iterating when there are no tasks or activities simply
         * yields nothing.
         */
        public ArrayList<FTask> task = new ArrayList<>();
        public ArrayList<ActivityBean> activity = new ArrayList<>();

    }

    public static class ActivityBean implements Serializable {
        public String id;
        public String name;
        public String logo;
        public String description;
        public String enabled;
        public String startDate;
        public String endDate;
        public String userName;
        public String telephone;
        public String urlPath;

    }

    /**
     * One task with its schedule, reward and progress fields. Most values are Strings, while
     * scoreValue, receiveDate and challengeNum are ints, so numeric use of the String fields needs
     * parsing.
     */
    public static class FTask implements Serializable{
        public String id;
        public String createUser;
        public String createTime;
        public String updateUser;
        public String updateTime;


        public String name;
        public String logo;

        public String description;
        public String enabled;
        public String startDate;
        public String endDate;
        public String dayNum;
        public String dataNum;
        public String dataType;
        public int scoreValue;
        public String distributeCount;
        public String distributeTime;
        public String distributeType;
        public String taskUserId;
        public String taskId;
        public String instanceId;
        public String index;

        public String isComplete;
        public String completeDate;
        public String taskTarget;
        public String userCount;

        public String limitTimeTaskDetailEndTime;
        public String limitTimeTaskDetailStartTime;
        public String isBirthday;
        public String presentName;
        public String presentType;
        /**
         * presentId starts as an empty string, while the other present fields start null.
         */
        public String presentId = "";
        public int receiveDate;
        public String receivePresentDate;
        public String returnStartDate;
        public String returnEndDate;
        public String logoTitle;
        public String dayRunType;
        /**
         * An explicit 0, the same as the int default.
         */
        public int challengeNum = 0;
        public String logo2;
        public String logo3;
        public String taskType;
        public String taskTagetType;
        public String taskTagetValue;
        public String randomRewardflag;
        public String desc;
        public String familyTask;

        public String sleepBeginTime;
        public String sleepEndTime;

        public ArrayList<FStepList> stepList = new ArrayList<>();
        public ArrayList<SurveyMyselfList> surveyMyselfList = new ArrayList<>();
        public ArrayList<SleepList> sleepList = new ArrayList<>();
        public ArrayList<Rule> rule = new ArrayList<>();
        public ArrayList<Disclaimer> disclaimer = new ArrayList<>();
    }

    public static class SurveyMyselfList implements Serializable {
        public String answerdate;
        public String description;
        public String isothers;

    }

    /**
     * Per-day step record. stepDate is an int, and stepDistance is a BigDecimal, so distance keeps
     * exact decimal values instead of binary floating-point rounding.
     */
    public static class FStepList implements Serializable {

        public String id;
        public int stepDate;
        public int syncCompleted;
        public String userId;
        public int stepPoints;
        public int stepCalorie;
        public int stepNum;
        public int stepMinutes;
        public BigDecimal stepDistance;
    }

    /**
     * Per-day sleep record; sleepSeconds and sleepPoints are ints, while the start and end times
     * are Strings.
     */
    public static class SleepList implements Serializable {

        public String id;
        public int sleepSeconds;
        public int sleepPoints;
        public String sleepStartDt;
        public String sleepEndDt;
        public int sleepDateUnit;
        public int syncCompleted;
        public String userId;
    }

    public static class MonthlyExaminationBean implements Serializable {

        public boolean hasRedPoint = false;
        public boolean isShow = false;
    }

    /**
     * Disclaimer and Rule have the same shape, a title plus a list, but they use the distinct item
     * types FList and RList, so one list cannot be assigned to the other.
     */
    public static class Disclaimer implements Serializable {

        public String title;
        public ArrayList<FList> list = new ArrayList<>();


    }

    public static class Rule implements Serializable {

        public String title;
        public ArrayList<RList> list = new ArrayList<>();

    }

    /**
     * RList and FList have identical fields; orderBy is an int, and nothing here sorts by it.
     */
    public static class RList implements Serializable {
        public String id;
        public String taskId;
        public String content;
        public int orderBy;
    }

    public static class FList implements Serializable {
        public String id;
        public String taskId;
        public String content;
        public int orderBy;

    }
}
