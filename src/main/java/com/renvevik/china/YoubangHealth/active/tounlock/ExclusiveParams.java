/*
 * Request parameters carrying one taskId, added to whatever BaseRequestParam holds.
 */
package com.renvevik.china.YoubangHealth.active.tounlock;

import com.renvevik.china.common.base.BaseRequestParam;

public class ExclusiveParams extends BaseRequestParam {

    private  String  taskId;

    public ExclusiveParams(String taskId) {
        this.taskId = taskId;
    }
}
