/*
 * Carries the new nickname and the user's phone number for a nickname change; both are fixed by
 * the constructor and only read afterward.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 修改昵称的请求：petName 新昵称;Y，phone 用户手机号;Y
 */
public class UpdatePetNameRequestParam extends BaseRequestParam {
    private String petName;
    private String phone;

    public UpdatePetNameRequestParam(String petName, String phone) {
        this.petName = petName;
        this.phone = phone;
    }

    public String getPetName() {
        return petName;
    }

    public String getPhone() {
        return phone;
    }
}
