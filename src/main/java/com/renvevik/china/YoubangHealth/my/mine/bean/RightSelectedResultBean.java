/*
 * Plain holder of a result code, message and flag, with no logic tying them together.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

/**
 * 领取权益包的结果：code/msg 取自响应信封，flag 为服务端给出的结果标志
 */
public class RightSelectedResultBean {
    private String code;
    private String msg;
    /**
     * flag is an int and reads 0 until set.
     */
    private int flag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
