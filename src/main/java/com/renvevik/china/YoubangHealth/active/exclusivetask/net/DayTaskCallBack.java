/*
 * Contract a view implements to receive reward results from DayTaskPersenter, plus its failure and
 * non-success responses.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.net;

import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.DayTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface DayTaskCallBack extends BaseViewInter {

    /**
     * Receives a message key and a request tag string.
     */
    void fail(String key,String type);

    void TodayTaskReward(DayTaskBean dayTaskBean);

    void ExclusiveTaskBean(ExclusiveTaskBean exclusiveTaskBean);

    void otherReward(String code,String msg);
}
