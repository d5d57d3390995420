package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable province entry with a name, a code and a list of CityBean children.
 */
public class ProvinceBean implements Serializable {





    private String name;
    private String code;


    private List<CityBean> cityList;

    /**
     * Returns the stored list, which is null until set.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }



    /**
     * The getters and setters use the ProName and ProCode names, although the fields are name and
     * code.
     */
    public String getProName() {
        return this.name;

    }

    public String getProCode() {
        return this.code;
    }

    public void setProName(String name) {
        this.name = name;
    }

    public void setProCode(String code) {
        this.code = code;
    }



}
