/*
 * Callbacks the presenter uses to report results: the parsed task after opening it, the message
 * and code after claiming a reward, and two kinds of error.
 */
package com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet;

import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface NewDiscoryTaskCallback extends BaseViewInter {
    void receiveNewTask(NewDiascoveryBean newDiascoveryBean);
    void receiveNewReward(String msg, String code);
    void fail(String message, String apiName);
    void loadFailure(String str, String apiName);
}
