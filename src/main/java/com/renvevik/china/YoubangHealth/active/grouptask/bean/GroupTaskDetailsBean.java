/*
 * Mutable holder for one display row: an int for a title icon and two strings, set and read only
 * through getters and setters.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

public class GroupTaskDetailsBean {
    /**
     * 周数标题图标
     */
    private int gropupTitleIcon  ;
    /**
     * 周数和行动阶段
     */
    private String groupMiddleStr ;
    /**
     * 日期范围
     */
    private String groupBottomStr;

    /**
     * Returns 0 if setGropupTitleIcon was never called; the two string getters return null in the
     * same case.
     */
    public int getGropupTitleIcon() {
        return gropupTitleIcon;
    }

    public void setGropupTitleIcon(int gropupTitleIcon) {
        this.gropupTitleIcon = gropupTitleIcon;
    }

    public String getGroupMiddleStr() {
        return groupMiddleStr;
    }

    public void setGroupMiddleStr(String groupMiddleStr) {
        this.groupMiddleStr = groupMiddleStr;
    }

    public String getGroupBottomStr() {
        return groupBottomStr;
    }

    public void setGroupBottomStr(String groupBottomStr) {
        this.groupBottomStr = groupBottomStr;
    }
}
