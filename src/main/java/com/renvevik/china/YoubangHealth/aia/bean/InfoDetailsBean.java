/*
 * Read-only detail counters and flags; a flag missing from the data reads as 0, which is not the
 * yes value, and the share strings may be null.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

/**
 * 资讯详情（AIA_INMORETION_DETAILS 的 data）：阅读数、喜欢数、是否已喜欢/收藏（1为是）、分享文案。
 */
public class InfoDetailsBean {

    private int watchCount;
    private int likeCount;
    private int isLike;
    private int isCollection;
    private String shareTitle;
    private String shareContent;

    public int getWatchCount() {
        return watchCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }
}
