/*
 * Read-only model of a list of team task invitations: the outer bean holds the items list, and
 * each nested item exposes identifiers, display text and integer codes through getters only, with
 * no setters or constructors shown.
 */
package com.renvevik.china.YoubangHealth.popup.bean;

import java.util.List;

/**
 * 未读的团队任务邀请消息（GET_GROUP_TASK_INVITE 的 data）
 */
public class MsgGroupTaskBean {

    /**
     * getItems hands back this same list object, not a copy, and it stays null when never
     * assigned.
     */
    private List<AiaGroupTaskMsgInviteBean> items;

    public List<AiaGroupTaskMsgInviteBean> getItems() {
        return items;
    }

    /**
     * 一条邀请：type为邀请来源（1口令、12客户、21好友、11陌生人、22健康伙伴），period为任务阶段（1进行中、4结算中、5公示中、6已结束），isExpired/isLimited为1时邀请失效
     */
    public static class AiaGroupTaskMsgInviteBean {
        private String interactId;
        private String taskId;
        private String title;
        private String taskName;
        private String teamLeaderName;
        private int members;
        /**
         * An unassigned int reads 0, which is outside the period and type codes listed above and,
         * for isExpired and isLimited, differs from the 1 that marks an invitation invalid.
         */
        private int period;
        private int processDays;
        private int type;
        private int isExpired;
        private int isLimited;

        public String getInteractId() {
            return interactId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTeamLeaderName() {
            return teamLeaderName;
        }

        public int getMembers() {
            return members;
        }

        public int getPeriod() {
            return period;
        }

        public int getProcessDays() {
            return processDays;
        }

        public int getType() {
            return type;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public int getIsLimited() {
            return isLimited;
        }
    }
}
