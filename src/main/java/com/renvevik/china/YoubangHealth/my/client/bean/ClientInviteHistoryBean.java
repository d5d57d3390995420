/*
 * Holds the count of successful invites plus two lists of the same entry type, one of usable and
 * one of expired invitation slots; an entry's state is read from which list it sits in and from
 * its own used and expired values. Everything is plain data with no logic, so the lists stay null
 * and the ints stay zero until set.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.util.List;

/**
 * 邀请函：可用与已过期的邀请名额，以及成功邀请人数
 */
public class ClientInviteHistoryBean {
    /**
     * Kept apart from the lists; nothing here derives it from their registNum values.
     */
    private int successPtpInviteCount;
    private List<AgentInviteClientBean> aiaAgentInviteActivityDtoList;
    /**
     * Same element type as the active list, so code that handles entries can serve both lists.
     */
    private List<AgentInviteClientBean> aiaAgentInviteActivityDtoExpiredList;

    public int getSuccessPtpInviteCount() {
        return successPtpInviteCount;
    }

    public void setSuccessPtpInviteCount(int successPtpInviteCount) {
        this.successPtpInviteCount = successPtpInviteCount;
    }

    public List<AgentInviteClientBean> getAiaAgentInviteActivityDtoList() {
        return aiaAgentInviteActivityDtoList;
    }

    public void setAiaAgentInviteActivityDtoList(List<AgentInviteClientBean> aiaAgentInviteActivityDtoList) {
        this.aiaAgentInviteActivityDtoList = aiaAgentInviteActivityDtoList;
    }

    public List<AgentInviteClientBean> getAiaAgentInviteActivityDtoExpiredList() {
        return aiaAgentInviteActivityDtoExpiredList;
    }

    public void setAiaAgentInviteActivityDtoExpiredList(List<AgentInviteClientBean> aiaAgentInviteActivityDtoExpiredList) {
        this.aiaAgentInviteActivityDtoExpiredList = aiaAgentInviteActivityDtoExpiredList;
    }

    /**
     * 一次邀请活动的名额：inviteNum 个名额中已注册 registNum 个；used、expired 为 1 表示已用完、已过期
     */
    public static class AgentInviteClientBean {
        private String targetId;
        private String competitionName;
        /**
         * With inviteNum 5 and registNum 3, two slots remain; nothing here keeps registNum at or
         * below inviteNum.
         */
        private int inviteNum;
        private int registNum;
        /**
         * used and expired are ints, not booleans, and read 0 until set.
         */
        private int used;
        private int expired;
        /**
         * The end date is raw text, not parsed here.
         */
        private String endDt;

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(String competitionName) {
            this.competitionName = competitionName;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public int getRegistNum() {
            return registNum;
        }

        public void setRegistNum(int registNum) {
            this.registNum = registNum;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public String getEndDt() {
            return endDt;
        }

        public void setEndDt(String endDt) {
            this.endDt = endDt;
        }

    }
}
