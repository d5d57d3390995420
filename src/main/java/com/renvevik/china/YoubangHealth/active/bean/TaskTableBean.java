/*
 * Describes one task tab or category and the data for each kind of task section it may hold, as
 * public Serializable fields with no logic. The int flags isNewExplore, isGrowthPlan,
 * isExperienceTask, isShowUnLockedTask and isExclusiveTask sit beside related DTO fields, but
 * nothing here ties a flag to its DTO, so each must be set separately.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.DayTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskBean;
import com.renvevik.china.YoubangHealth.active.experiencetask.bean.ExperienceTaskBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDto;
import com.renvevik.china.YoubangHealth.active.growthplan.bean.GrowthPlanDto;
import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.YoubangHealth.active.tounlock.UnlockTaskDto;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskTableBean implements Serializable {

    public String tabId;
    public String tabName;
    public String id;      //   为每个分类的ID
    public String createTime;
    public String updateTime;
    public String createUser;
    public String updateUser;
    /**
     * A field, not a setter, despite its name; it starts at 0.
     */
    public int setGroupNum = 0;
    public String sort;
    public String enabled;
    public String taskType;
    public String name;
    /**
     * Unlike the list fields in TaskBean, this has no initializer and is null until assigned, so
     * callers must check it before iterating.
     */
    public ArrayList<TaskNowBean> aiaTaskNewDetailList;
    public String desc;
    public String dayNum;
    public String dayRunType;
    public String endDate;
    public String startDate;
    public String delFlag;
    public String priority;
    public int isNewExplore;
    public HealthSurveyNewBean healthMonthlyExamination;
    public String designated;
    public NewDiascoveryBean exploreTaskViewDto;
    public int isGrowthPlan;
    public int isExperienceTask;
    public ExperienceTaskBean experienceTaskViewDto;
    public int isShowUnLockedTask;
    public int isExclusiveTask;
    public ExclusiveTaskBean exclusiveTaskViewDto;
    public DayTaskBean todayTaskViewDto;
    public GrowthPlanDto growthPlanDto;

    public GroupTaskDto groupTaskDto;

    public UnlockTaskDto unlockTaskDto;

}
