/*
 * Serializable holder for a home-screen payload: push agent and state strings, a list of
 * ProtectTaskBean tasks, two int ratios, a detail URL and a view flag. No method derives anything;
 * each getter returns the value as it was stored.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.bean;

import java.io.Serializable;
import java.util.List;

public class MoveProtectHomeBean implements Serializable {

    private String pushAgent;
    private String pushState;
    /**
     * This field is package-private, unlike the others, and the getter hands out the stored list
     * itself, so changes made through it alter this bean.
     */
    List<ProtectTaskBean> taskList;
    /**
     * Both ratios default to 0 and taskList defaults to null when nothing sets them, so readers
     * must handle a missing list.
     */
    private int cfgRatio;
    private int taskRatio;

    private String detailUrl;

    public String getPushAgent() {
        return pushAgent;
    }

    public void setPushAgent(String pushAgent) {
        this.pushAgent = pushAgent;
    }

    public String getPushState() {
        return pushState;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public int getCfgRatio() {
        return cfgRatio;
    }

    public void setCfgRatio(int cfgRatio) {
        this.cfgRatio = cfgRatio;
    }

    public int getTaskRatio() {
        return taskRatio;
    }

    public void setTaskRatio(int taskRatio) {
        this.taskRatio = taskRatio;
    }

    /**
     * Defaults to false; the accessors are named isView and setView.
     */
    private boolean isView=false;

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }

    public List<ProtectTaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<ProtectTaskBean> taskList) {
        this.taskList = taskList;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
