/*
 * Holds a list of ProvinceBean entries under the field proviceCityList. The setter stores the
 * given reference as is, so the caller and this bean share one list instance.
 */
package com.renvevik.china.YoubangHealth.my.setting.bean;

import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityBean {
    private List<ProvinceBean> proviceCityList;

    public List<ProvinceBean> getProviceCityList() {
        return proviceCityList;
    }

    public void setProviceCityList(List<ProvinceBean> proviceCityList) {
        this.proviceCityList = proviceCityList;
    }
}
