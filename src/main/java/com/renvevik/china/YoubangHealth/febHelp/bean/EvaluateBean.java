/*
 * Pairs the text shown for a satisfaction option with the value sent; both fields are public and
 * can be changed.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

/**
 * 一个满意度选项：显示的文字和提交的值
 */
public class EvaluateBean {
    public String description;
    public String value;

    public EvaluateBean(String description, String value) {
        this.description = description;
        this.value = value;
    }
}
