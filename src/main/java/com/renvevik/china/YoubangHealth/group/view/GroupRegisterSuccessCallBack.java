/*
 * View callback for a screen that loads GrowthPlanSupernatantBean data and can start an
 * invitation; failures arrive with a code, a message and the request tag.
 */
package com.renvevik.china.YoubangHealth.group.view;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface GroupRegisterSuccessCallBack extends BaseViewInter {
    //加载是大数据，失败回调
    void loadFailure(String code, String message, String tag);

    //加载大数据信息
    void loadFriendBreakthroughData(GrowthPlanSupernatantBean responseBody);

    //邀请
    void invite();
}
