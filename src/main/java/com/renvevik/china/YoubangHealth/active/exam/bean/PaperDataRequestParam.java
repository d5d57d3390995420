/*
 * Request parameter for paper data that pairs a task id with a division code, both set at
 * construction.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class PaperDataRequestParam extends BaseRequestParam {

    /**
     * meTaskId : i
     * queDivision : String : question id
     */
    private String queDivision;
    private String meTaskId;


    /**
     * The task id comes before the division.
     */
    public PaperDataRequestParam(String meTaskId, String queDivision) {
        this.meTaskId = meTaskId;
        this.queDivision = queDivision;
    }

}
