/*
 * Carries a phone system and an app version as request parameters, both set only through the
 * constructor and stored as given.
 */
package com.renvevik.china.YoubangHealth.popup.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpdateRequestParam extends BaseRequestParam {
    private String phoneSystem;
    private String appVersion;
    public UpdateRequestParam(String phoneSystem, String appVersion){
        this.phoneSystem = phoneSystem;
        this.appVersion = appVersion;
    }
}
