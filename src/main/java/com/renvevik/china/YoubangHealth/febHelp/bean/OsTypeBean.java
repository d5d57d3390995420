/*
 * Model for one phone-system, brand or model entry, with string fields and accessors.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

/**
 * 手机系统、品牌或型号列表中的一项：type区分系统/品牌/型号，upperCode是上一级的code
 */
public class OsTypeBean {

    /**
     * id and versionDt have setters but no getters in this class.
     */
    private String id;
    private String code;
    private String name;
    private String type;
    /**
     * The children of an entry are the items whose upperCode equals that entry's code, e.g. a
     * model whose upperCode is a brand's code belongs to that brand.
     */
    private String upperCode;
    private String versionDt;

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpperCode() {
        return upperCode;
    }

    public void setUpperCode(String upperCode) {
        this.upperCode = upperCode;
    }

    public void setVersionDt(String versionDt) {
        this.versionDt = versionDt;
    }
}
