/*
 * Wraps the card list of one experience-task page. The getter hands back the stored list itself,
 * so changes made through it show in this bean, and the list is null until set.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.bean;

import java.util.ArrayList;

/**
 * 体验会员任务页（taskType 9）的数据：本期的任务卡片列表。
 */
public class ExperienceTaskBean {

    private ArrayList<ExperienceTaskDetailUserListBean> experienceTaskDetailUserList;

    public ArrayList<ExperienceTaskDetailUserListBean> getExperienceTaskDetailUserList() {
        return experienceTaskDetailUserList;
    }

    public void setExperienceTaskDetailUserList(ArrayList<ExperienceTaskDetailUserListBean> experienceTaskDetailUserList) {
        this.experienceTaskDetailUserList = experienceTaskDetailUserList;
    }

}
