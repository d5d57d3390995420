/*
 * View contract that receives step details, process, upload status, reward rule and notification
 * beans, plus plain strings for the step upload and the server time. Failures come through fail
 * with a type and a message, while invite state arrives as a code and message pair.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupDetailsStepBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskInteractiveBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRewardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.WechatUploadBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface GroupTaskDetailsCallback extends BaseViewInter {
    void fail(String type, String msg);
    void getDetailsData(GroupDetailsStepBean data);
    void uploadStep(String data);
    void groupTaskProcess(GroupTaskInteractiveBean data);
    void getUploadStatus(WechatUploadBean data);
    void getTeamInviteState(String code,String msg);
    void getAppSystemTime(String data);
    void getGroupTaskRewardRule(GroupTaskRewardRuleBean data);
    /**
     * Takes a type and a message, whereas GroupTaskAnwerCallback's modifyGroupTaskPetName takes
     * none, so an implementation of both contracts needs two separate methods.
     */
    void modifyGroupTaskPetName(String type, String msg);
    void getMsgGroupTaskData(NotificationBean data);
}
