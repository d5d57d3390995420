/*
 * Request parameter with public userId and groupId fields; the constructor takes userId first, the
 * reverse of the field order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class MsgGroupTaskRequestParam extends BaseRequestParam {
    public String groupId;
    public String userId;

    public MsgGroupTaskRequestParam(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }
}
