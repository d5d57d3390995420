/*
 * Serializable payload holding banner ads, a task list, a birthday-popup flag, star points and the
 * current time as text.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveBean implements Serializable {
    public ArrayList<ActivityBean> aiaBanaerAdsList;
    public ArrayList<TaskTableBean> aiaTaskNewList;
    public int isBirthdayPopFlag=0;//生日弹窗标志 0不弹 1弹
    public int aiaStar=0;//积分
    public String nowTime;
}
