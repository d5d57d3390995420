/*
 * Request parameter for a stored-procedure call that carries only a member ID, set once through
 * the constructor.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 存储过程请求接口申请参数
 *
 */

public class StoredProcedureParam extends BaseRequestParam{
    /**
     * 会员ID	string
     */
    private String userId;

    public StoredProcedureParam(String userId) {
        this.userId = userId;
    }
}
