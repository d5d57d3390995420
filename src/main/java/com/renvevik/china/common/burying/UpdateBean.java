/*
 * Event payload that RxEvent posts, carrying the update response data as a JSON string.
 */
package com.renvevik.china.common.burying;

/**
 * 请求升级通知
 */
public class UpdateBean {


    public String update;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }


}
