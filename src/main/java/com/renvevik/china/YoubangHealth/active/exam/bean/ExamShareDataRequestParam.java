/*
 * Request parameter that pairs a task id with a paper division code, both fixed at construction.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ExamShareDataRequestParam extends BaseRequestParam {

    /**
     * meTaskId : i
     * queDivision : String ： divisionType区分试卷id Distinguish the paper id
     */
    private String queDivision;
    private String meTaskId;


    /**
     * The task id comes first, then the division, which is the reverse of the field order.
     */
    public ExamShareDataRequestParam(String meTaskId, String queDivision) {
        this.meTaskId = meTaskId;
        this.queDivision = queDivision;
    }

}
