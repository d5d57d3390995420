/*
 * Describes one ID type with a display name, a type code and an extra value string, each a plain
 * property with a getter and setter. Unlike most beans here, it is not Serializable.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

/**
 * 证件类型
 */
public class IDTypeBean {
    /**
     * 证件名称
     */
    private String cardName;
    /**
     * 证件类型编号
     */
    private String cardType;
    private String value;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
