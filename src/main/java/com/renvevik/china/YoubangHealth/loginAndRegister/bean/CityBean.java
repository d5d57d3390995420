/*
 * Holds a city's name and code. The accessors are named getCityName and getCityCode, but they read
 * and write the fields name and code.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityBean implements Serializable {
    private String name;
    private String code;

    public String getCityName() {
        return this.name;
    }

    public String getCityCode() {
        return this.code;
    }

    public void setCityName(String name) {
        this.name = name;
    }

    public void setCityCode(String code) {
        this.code = code;
    }
}
