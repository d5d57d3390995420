/*
 * Holds a group task's id, a logo string, a list of rule entries and a list of GroupRewardBean, on
 * top of what it inherits from GroupCallBackBean.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

public class AwardRuleBean extends GroupCallBackBean {

    public String groupTaskId;
    public String logo;
    public List<GroupTaskRuleDtoBean> groupTaskRuleDtoList;
    public List<GroupRewardBean> groupRewardList;


    /**
     * Both lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "AwardRuleBean{" +
                "groupTaskId='" + groupTaskId + '\'' +
                ", logo='" + logo + '\'' +
                ", groupTaskRuleDtoList=" + groupTaskRuleDtoList +
                ", groupRewardList=" + groupRewardList +
                '}';
    }
}
