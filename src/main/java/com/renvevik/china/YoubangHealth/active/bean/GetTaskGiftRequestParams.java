/*
 * Request parameters that name a task detail and, optionally, its task.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class GetTaskGiftRequestParams extends BaseRequestParam {
    private String taskDetailId;
    private String taskId;

    public String getTaskDetailId() {
        return taskDetailId;
    }

    /**
     * Leaves taskId null, so only taskDetailId is set.
     */
    public GetTaskGiftRequestParams(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public void setTaskDetailId(String taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    /**
     * Takes taskId before taskDetailId; taskId has no getter or setter, so it can only be set
     * here.
     */
    public GetTaskGiftRequestParams(String taskId, String taskDetailId) {
        this.taskId = taskId;
        this.taskDetailId = taskDetailId;
    }
}
