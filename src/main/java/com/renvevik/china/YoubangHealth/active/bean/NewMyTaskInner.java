/*
 * Wrapper around a list of TaskHistoryBean; getTasks returns null until setTasks is called.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.util.List;

public class NewMyTaskInner {
    private List<TaskHistoryBean> tasks;

    public List<TaskHistoryBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskHistoryBean> tasks) {
        this.tasks = tasks;
    }
}
