/*
 * Receives the results of GroupTaskAnwerDetailsPresenter's requests: a parsed bean, the server
 * code and message, a time string, or no argument at all for calls whose success carries no
 * payload. Every failure arrives through loadFailure, whose first argument names the request,
 * followed by the message and the code.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskAnswerDetailBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface GroupTaskAnwerCallback extends BaseViewInter {

    void loadFailure(String type, String msg, String code);

    void loadGroupTaskAnwerDetail(GroupTaskAnswerDetailBean data);

    void saveGroupTaskAnswerResult();

    void userUnlockQuestion();

    void groupTaskProcess(GroupTaskInteractiveBean data);

    void getTeamInviteState(String code, String msg);

    void getAppSystemTime(String data);

    void getGroupTaskRewardRule(GroupTaskRewardRuleBean data);

    void modifyGroupTaskPetName();

    void getMsgGroupTaskData(NotificationBean data);
}
