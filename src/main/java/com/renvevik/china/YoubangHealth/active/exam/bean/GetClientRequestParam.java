/*
 * Request parameter for fetching clients, filtered by lists of registration types and user levels
 * plus an expiry string.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;
import java.util.ArrayList;

public class GetClientRequestParam extends BaseRequestParam implements Serializable {
    private String expired;

    private ArrayList<String> registType;

    private ArrayList<String> userLevel;


    /**
     * The lists are stored by reference, not copied, so later changes by the caller show through
     * this object.
     */
    public GetClientRequestParam(ArrayList<String> registType, ArrayList<String> userLevel, String expired) {
        this.expired = expired;
        this.registType = registType;
        this.userLevel = userLevel;
    }
}
