/*
 * Request parameter object that carries one popFlag string, set once in the constructor and never
 * read or changed here.
 */
package com.renvevik.china.YoubangHealth.action.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class UpdateOverdueReminder extends BaseRequestParam {
    private String popFlag;

    public UpdateOverdueReminder(String flag) {
        this.popFlag = flag;
    }
}
