/*
 * View contract for strategy, authorization and task receipt results: each success hands over its
 * parsed bean, and fail carries a type and a message.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupCallBackBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskStrategyBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.ReceiveGroupTaskBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface GroupTaskCallback extends BaseViewInter {
    void fail(String type, String msg);
    void getGroupTaskStrategy(GroupTaskStrategyBean data);
    void receiveGroupTaskAuth(GroupCallBackBean data);
    void receiveGroupTask(ReceiveGroupTaskBean data);
}
