/*
 * Holds one points entry as three strings: a date, a source description and the points amount.
 * Both adapters show these strings directly as text.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.bean;

public class PointsRecordBean {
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
