/*
 * Request body for saving or unsaving an item; all three values are fixed by the constructor, with
 * no getters or setters.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 收藏或取消收藏：targetType 2为课程，targetId为课程id，isCancelFlag 0收藏、1取消收藏
 */
public class CollectRequestParam extends BaseRequestParam {

    private int targetType;
    private String targetId;
    private int isCancelFlag;

    public CollectRequestParam(int targetType, String targetId, int isCancelFlag) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.isCancelFlag = isCancelFlag;
    }
}
