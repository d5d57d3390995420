/*
 * A selectable accreditation label with the same id, name and flag shape as the health label. It
 * is Serializable, so it can be passed in an Intent or a Bundle.
 */
package com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean;

import java.io.Serializable;

/**
 * 专业认证标签；state 表示是否选中
 */
public class ProfessionalAccreditationLabelBean implements Serializable {
    private String id;
    private String name;
    private boolean state;

    /**
     * Leaves id and name null and state false, so callers fill it through the setters.
     */
    public ProfessionalAccreditationLabelBean() {
    }

    public ProfessionalAccreditationLabelBean(String id, String name, boolean state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

}
