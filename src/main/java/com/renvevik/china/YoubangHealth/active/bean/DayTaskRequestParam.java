/*
 * Request parameters carrying a user id and a task type, both set by the constructor.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class DayTaskRequestParam extends BaseRequestParam {
    public DayTaskRequestParam(String userId, String taskType) {
        this.userId = userId;
        this.taskType = taskType;
    }

    public String userId;
    public String taskType;

}
