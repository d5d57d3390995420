/*
 * Request parameter that holds only a task id, supplied once through the constructor.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class NewAnswerResultRequestParam extends BaseRequestParam {

    /**
     * meTaskId : i
     */
    private String meTaskId;


    public NewAnswerResultRequestParam(String meTaskId) {
        this.meTaskId = meTaskId;
    }

}
