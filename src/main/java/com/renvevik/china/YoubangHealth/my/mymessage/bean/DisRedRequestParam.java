/*
 * The message type is set once in the constructor, and the class has no getter or setter to change
 * it.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 消除某类消息的红点
 */
public class DisRedRequestParam extends BaseRequestParam {
    private String msgType;

    public DisRedRequestParam(String msgType) {
        this.msgType = msgType;
    }

}
