/*
 * Data holder for the list of history tabs. Each tab pairs a display name with an int type, and
 * every member is a getter or setter with no logic.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.util.List;

/**
 * 我的任务历史的标签页列表（getHisTabs）。
 */
public class NewTaskTab {

    private List<NewTaskTabBean> tabs;

    public List<NewTaskTabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<NewTaskTabBean> tabs) {
        this.tabs = tabs;
    }

    /**
     * 一个标签：显示名称与任务类型（查询历史时带上）。
     */
    public static class NewTaskTabBean {

        private String taskName;
        /**
         * Defaults to 0 if the value is never set.
         */
        private int type;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
