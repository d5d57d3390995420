/*
 * Holds one state string, fixed at construction, as a request parameter extending
 * BaseRequestParam.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpdatePushStatusRequestParam extends BaseRequestParam {

    public UpdatePushStatusRequestParam(String state){
        this.state = state;
    }

    private String state;


}
