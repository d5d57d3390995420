/*
 * Request parameters naming, by a single id string, the bank card to delete.
 */
package com.renvevik.china.YoubangHealth.my.money.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class DelBankCardRequestParam extends BaseRequestParam {

    private String id;

    public DelBankCardRequestParam(String id) {
        this.id = id;
    }

}
