/*
 * Holds the id, link and state of an agreement record. It has no setters or constructor, so the
 * fields are filled only by reflection-based deserialisation.
 */
package com.renvevik.china.common.burying;

/**
 * 隐私协议查询结果：state 为 0 时需要（重新）同意，link 为协议页地址
 */
public class AgreementData {
    private String id;
    private String link;
    private int state;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getState() {
        return state;
    }
}
