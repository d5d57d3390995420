/*
 * Holds the single flag from a step-upload reply; it reads false when never set.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 运动保护上传步数的返回：first 为 true 表示首次上传步数。
 */
public class PunchBean {

    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

}
