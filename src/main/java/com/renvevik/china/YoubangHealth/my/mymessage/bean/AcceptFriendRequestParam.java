/*
 * Holds the parameters of an accept-or-refuse request: group, sender and target user ids plus a
 * result code, all set once through the constructor.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 *功能描述:关注请求参数
 */

public class AcceptFriendRequestParam extends BaseRequestParam {
    public static final int ACCEPT=1;
    public static final int REFUSE=0;
    private String groupId;

    private String fromUserId;

    private String targetUserId;

    /**
     * Meant to hold ACCEPT (1) or REFUSE (0); the constructor stores any int it is given without
     * checking it.
     */
    private int result;

    public AcceptFriendRequestParam(String groupId, String fromUserId, String targetUserId, int result) {
        super();
        this.groupId = groupId;
        this.fromUserId = fromUserId;
        this.targetUserId = targetUserId;
        this.result = result;
    }
}
