/*
 * Request parameter for publishing an exam task to users, carrying the task id, division code,
 * user id list and a force-publish flag string.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.util.ArrayList;

public class PublicExamRequestParam extends BaseRequestParam {
    /**
     * userIdList : String
     * forcePublish : String
     * meTaskId : String
     * queDivision : String：divisionType 区分试卷id Distinguish the paper id
     */

    private ArrayList<String> userIdList;
    private String forcePublish;
    private String meTaskId;
    private String queDivision;


    /**
     * Arguments come as task id, division, user ids, then flag, which differs from the field
     * order; the user list is kept by reference.
     */
    public PublicExamRequestParam(String meTaskId, String queDivision, ArrayList<String> userIdList, String forcePublish) {
        this.meTaskId = meTaskId;
        this.queDivision = queDivision;
        this.userIdList = userIdList;
        this.forcePublish = forcePublish;
    }

}
