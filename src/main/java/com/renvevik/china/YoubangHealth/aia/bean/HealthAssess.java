/*
 * Three read-only strings for one card, each null when the data leaves it out.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

/**
 * 首页的健康评估卡片
 */
public class HealthAssess {

    private String title;
    private String showImage;
    private String videoDescription;

    public String getTitle() {
        return title;
    }

    public String getShowImage() {
        return showImage;
    }

    public String getVideoDescription() {
        return videoDescription;
    }
}
