/*
 * Request parameters that hold only a task type, set once through the constructor.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class TaskRequestParam extends BaseRequestParam {

    private String taskType;
    public TaskRequestParam(String taskTpye) {
        this.taskType = taskTpye;
    }

}
