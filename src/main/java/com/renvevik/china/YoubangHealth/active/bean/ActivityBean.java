/*
 * Serializable banner entry with String fields and an int activityType that selects what tapping
 * it does.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable{

    public String id;
    public String userName;
    public String telephone;
    public String name;
    public String description;
    public String logo;
    public String urlPath;
    public String type;
    public String enabled;
    public String startDate;
    public String endDate;
    /**
     * Because this is a primitive int, an absent value stays 0.
     */
    public int activityType;//0 - >正常跳转 1 -> 问卷 2-> 不跳转没功能，3 -> 问卷调查 4 -> 问卷调查v2版
}
