/*
 * Request parameter with a single flag that can only be set through the constructor and has no
 * getter; the two constants name the two values the field's comment lists.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class FriendBreakthroughRequestParam extends BaseRequestParam {
    public final static String IS_GROUP_TASK_DETAIL = "1"; // 群组活动
    public final static String NOT_GROUP_TASK_DETAIL = "0";  // 好友活动
    private String isGroupTaskDetail; // 0:不是群组活动;1:群组活动

    public FriendBreakthroughRequestParam(String isGroupTaskDetail) {
        this.isGroupTaskDetail = isGroupTaskDetail;
    }
}
