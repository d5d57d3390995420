/*
 * Holds nine module properties as a plain mutable bean: each setter stores its argument unchanged
 * and each getter returns it, with no validation and no links between fields. moduleLogo and
 * moduleLogo2 are independent Strings, so setting one leaves the other untouched.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

public class AIATopModelBean {

    private String moduleId;
    private String clientId;//最新推用id
    private String moduleLogo;
    private String moduleName;
    private String moduleLogo2;
    /**
     * Boxed Integer, so it reads null until set, unlike the int fields below; unboxing a null
     * result of getModulePopupEnable into an int throws NullPointerException.
     */
    private Integer modulePopupEnable;
    private String moduleCode;
    /**
     * newsNumber and moduleViewClass are ints that read 0 when never set, so an unset value cannot
     * be told apart from a real zero.
     */
    private int newsNumber;
    private int moduleViewClass;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getModuleLogo() {
        return moduleLogo;
    }

    public void setModuleLogo(String moduleLogo) {
        this.moduleLogo = moduleLogo;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Integer getModulePopupEnable() {
        return modulePopupEnable;
    }

    public void setModulePopupEnable(Integer modulePopupEnable) {
        this.modulePopupEnable = modulePopupEnable;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getNewsNumber() {
        return newsNumber;
    }

    public void setNewsNumber(int newsNumber) {
        this.newsNumber = newsNumber;
    }

    public int getModuleViewClass() {
        return moduleViewClass;
    }

    public void setModuleViewClass(int moduleViewClass) {
        this.moduleViewClass = moduleViewClass;
    }

    public String getModuleLogo2() {
        return moduleLogo2;
    }

    public void setModuleLogo2(String moduleLogo2) {
        this.moduleLogo2 = moduleLogo2;
    }
}
