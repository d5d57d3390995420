/*
 * View contract for reward rules: a parsed AwardRuleBean on success, or fail with one message.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.groupcallback;

import com.renvevik.china.YoubangHealth.active.grouptask.bean.AwardRuleBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface AwardRuleCallback extends BaseViewInter {
    void fail(String msg);
    void getAwardRuleData(AwardRuleBean data);
}
