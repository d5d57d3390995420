/*
 * Request parameter holding just a receiver ID for a message-count query, set once in the
 * constructor with no accessor.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class ClientMsgCountRequestParams extends BaseRequestParam {

    private String receiverId;

    public ClientMsgCountRequestParams(String receiverId) {
        this.receiverId = receiverId;
    }

}
