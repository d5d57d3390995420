/*
 * Request parameter built on BaseRequestParam that carries a list of start and end string pairs;
 * the list starts empty, not null.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadSleepBean extends BaseRequestParam implements Serializable {
    public ArrayList<sleeplist> list = new ArrayList<>();

    public static class sleeplist implements Serializable{
        public String sleepStartDt;
        public String sleepEndDt;
    }
}
