/*
 * Holds one points-history entry as three strings: date, source and points. It has the same fields
 * and accessors as PointsRecordBean.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.bean;

public class PointsRecordHistoryBean {
    private String pointDate;
    private String pointSrc;
    private String points;

    public String getPointDate() {
        return pointDate;
    }

    public void setPointDate(String pointDate) {
        this.pointDate = pointDate;
    }

    public String getPointSrc() {
        return pointSrc;
    }

    public void setPointSrc(String pointSrc) {
        this.pointSrc = pointSrc;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
