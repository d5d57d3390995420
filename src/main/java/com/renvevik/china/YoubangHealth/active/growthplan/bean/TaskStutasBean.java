/*
 * Holds a status int, a date String and an upload flag with explicit starting values, so a fresh
 * instance returns 0, a non-null empty date and false.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

public class TaskStutasBean {

    private int stutas = 0;
    private String date = "";
    private boolean isupload = false;

    public int getStutas() {
        return stutas;
    }

    public void setStutas(int stutas) {
        this.stutas = stutas;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isIsupload() {
        return isupload;
    }

    public void setIsupload(boolean isupload) {
        this.isupload = isupload;
    }
}
