/*
 * Wraps a single phoneUniqueCode string as a request parameter, set through the constructor or the
 * setter.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class CheckuniqueCodeParam extends BaseRequestParam {

    /**
     * Stores the code as given; null and empty values are not rejected.
     */
    public CheckuniqueCodeParam(String phoneUniqueCode) {
        this.phoneUniqueCode = phoneUniqueCode;
    }

    /**
     * 唯一标识
     */
    private String phoneUniqueCode;

    public String getPhoneUniqueCode() {
        return phoneUniqueCode;
    }

    public void setPhoneUniqueCode(String phoneUniqueCode) {
        this.phoneUniqueCode = phoneUniqueCode;
    }
}
