/*
 * One category name paired with the list of badge entries in it; the list is stored as given and
 * stays null when never set.
 */
package com.renvevik.china.YoubangHealth.my.badge.bean;

import java.util.List;

/**
 * 一个徽章类别：类别名及其下的徽章
 */
public class BadgeMapBean {
    private String name;
    private List<AiaBadgeUserDtoListBean> aiaBadgeUserDtoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AiaBadgeUserDtoListBean> getAiaBadgeUserDtoList() {
        return aiaBadgeUserDtoList;
    }

    public void setAiaBadgeUserDtoList(List<AiaBadgeUserDtoListBean> aiaBadgeUserDtoList) {
        this.aiaBadgeUserDtoList = aiaBadgeUserDtoList;
    }

}
