/*
 * Paging request for task history: a page number, a page size and a task type, set once in the
 * constructor with no accessors.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class TaskHistoryRequestParam extends BaseRequestParam {

    private int pageNo ;// 第几页
    private int pageSize ;// 每页数量

    private String taskTpye;

    public TaskHistoryRequestParam(int pageNo, int pageSize, String taskTpye) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.taskTpye = taskTpye;
    }

}
