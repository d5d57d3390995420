/*
 * View contract that adds a failure callback carrying a message and a string naming the request
 * that failed.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.net;

import com.renvevik.china.common.base.BaseViewInter;

public interface MoveProtectCallBack extends BaseViewInter {
    public void fail(String msg, String type);
}
