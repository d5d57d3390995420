/*
 * Holds a team task's reward rules: its id, a logo string, the rule entries and the reward
 * entries, each a plain field with no checks.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

/**
 * 组队任务的奖励规则：规则条目与奖励列表。
 */
public class GroupTaskRewardRuleBean {

    private String groupTaskId;
    private String logo;
    /**
     * Both lists are returned as stored and are null until set, so callers must check them before
     * iterating.
     */
    private List<GroupTaskRuleDtoBean> groupTaskRuleDtoList;
    private List<GroupRewardBean> groupRewardList;

    public String getGroupTaskId() {
        return groupTaskId;
    }

    public void setGroupTaskId(String groupTaskId) {
        this.groupTaskId = groupTaskId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<GroupTaskRuleDtoBean> getGroupTaskRuleDtoList() {
        return groupTaskRuleDtoList;
    }

    public void setGroupTaskRuleDtoList(List<GroupTaskRuleDtoBean> groupTaskRuleDtoList) {
        this.groupTaskRuleDtoList = groupTaskRuleDtoList;
    }

    public List<GroupRewardBean> getGroupRewardList() {
        return groupRewardList;
    }

    public void setGroupRewardList(List<GroupRewardBean> groupRewardList) {
        this.groupRewardList = groupRewardList;
    }

}
