/*
 * Holds one bank that can be bound. Its getters and setters only store and return fields. The bank
 * list adapter reads bankName and bankLogo2 to draw a row.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

/**
 * 可绑定的银行：id 即银行编号
 */
public class BankCardBean {
    private String id;
    private String bankName;
    private String bankLogo1;
    /**
     * A relative image path. The bank list adapter appends it to the image base URL and leaves the
     * logo blank when it is null or empty.
     */
    private String bankLogo2;
    private String interfaceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo1() {
        return bankLogo1;
    }

    public void setBankLogo1(String bankLogo1) {
        this.bankLogo1 = bankLogo1;
    }

    public String getBankLogo2() {
        return bankLogo2;
    }

    public void setBankLogo2(String bankLogo2) {
        this.bankLogo2 = bankLogo2;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

}
