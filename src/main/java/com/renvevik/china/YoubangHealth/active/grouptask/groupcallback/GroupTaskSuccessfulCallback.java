/*
 * View contract that combines step results, step details, answer details, reward rule and
 * notification beans with a friend breakthrough bean from the walk package. receiveReward passes a
 * server code and message rather than a bean, and fail carries a type and a message, so the
 * implementation must read the code itself.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupShowStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface GroupTaskSuccessfulCallback extends BaseViewInter {

    void fail(String type, String msg);

    void result(GroupShowStepBean data);

    void getDetailsData(GroupDetailsStepBean data);

    void getAnswerDetailsData(GroupTaskAnswerDetailBean data);

    void receiveReward(String code, String msg);

    void loadFriendBreakthroughData(GrowthPlanSupernatantBean data);
    void getGroupTaskRewardRule(GroupTaskRewardRuleBean data);
    void getMsgGroupTaskData(NotificationBean data);
}
