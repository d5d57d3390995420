/*
 * Holds the outcome of one member interaction: the envelope's code and message, plus the target
 * member's latest like and despise totals.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 组队成员互动（加好友、点赞、鄙视、提醒上线）的结果。data 里只有最新的点赞与鄙视总数；
 * code 与 msg 取自返回信封，由调用方写入。
 */
public class GroupTaskInteractiveBean {

    private String code;
    private String msg;
    /**
     * Null until set; check it before reading the counts.
     */
    private TotalBean total;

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

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * 被互动成员当前的点赞数与鄙视数。
     */
    public static class TotalBean {

        private int praises;
        private int despises;

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public int getDespises() {
            return despises;
        }

        public void setDespises(int despises) {
            this.despises = despises;
        }

    }
}
