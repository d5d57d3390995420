/*
 * Carries one integer upload status through a single getter and setter pair, with no other logic.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

/**
 * 微信步数上传状态：status 1 表示已上传。
 */
public class WechatUploadBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
