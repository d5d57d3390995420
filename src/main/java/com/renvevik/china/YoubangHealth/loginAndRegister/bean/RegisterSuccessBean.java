/*
 * Models the data returned after login or registration: user level, company info, rewards,
 * featured rights, a rights package, task flags and a recommended health partner. Values are read
 * through getters, except the partner's fields, which are public. On the outer class, only
 * characteristic has a setter.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录/注册成功返回数据：用户等级、奖励、精彩权益、任务及健康伙伴信息
 */
public class RegisterSuccessBean implements Serializable {
    private UserBean user;
    /**
     * 企业用户的企业信息
     */
    private CompanyInfo userOtherInfo;
    /**
     * Reward entries. This is null rather than empty if never set, so check it before iterating.
     */
    private List<RewardBean> reward;
    private List<WonderfulRightsBean> wonderfulRights;
    /**
     * 特色权益包
     */
    private RightsPackageTotalBean characteristic;
    /**
     * 是否有体验任务 1 有 0 无
     */
    private String hasExperienceTask;
    private String experienceTaskName;
    /**
     * 是否有团队任务邀请 1 有
     */
    private String hasGroupTask;
    /**
     * 是否有新人探索任务 1 有
     */
    private String hasNewExploreTask;
    /**
     * 是否有成长计划 1 有
     */
    private int hasGrowthPlan;
    private HealthPartnerInfoBean healthPartnerInfo;
    /**
     * 团队任务邀请id
     */
    private String interactId;
    private String inviteType;
    /**
     * 保单类型
     */
    private int polType;
    private String roleType;

    /**
     * Level name and id, both strings with getters only.
     */
    public UserBean getUser() {
        return user;
    }

    public CompanyInfo getUserOtherInfo() {
        return userOtherInfo;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public List<WonderfulRightsBean> getWonderfulRights() {
        return wonderfulRights;
    }

    public RightsPackageTotalBean getCharacteristic() {
        return characteristic;
    }

    /**
     * The only setter on the outer class, which lets the rights package be replaced after the bean
     * is built.
     */
    public void setCharacteristic(RightsPackageTotalBean characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * Returns the raw string flag, "1" or "0" per the field comment, or null if it was never set.
     */
    public String getHasExperienceTask() {
        return hasExperienceTask;
    }

    public String getExperienceTaskName() {
        return experienceTaskName;
    }

    public String getHasGroupTask() {
        return hasGroupTask;
    }

    public String getHasNewExploreTask() {
        return hasNewExploreTask;
    }

    /**
     * The growth plan flag is an int while the other task flags are strings, so compare this one
     * with 1 and the others with "1".
     */
    public int getHasGrowthPlan() {
        return hasGrowthPlan;
    }

    public HealthPartnerInfoBean getHealthPartnerInfo() {
        return healthPartnerInfo;
    }

    /**
     * Id of the team task invitation, which goes together with getHasGroupTask returning "1".
     */
    public String getInteractId() {
        return interactId;
    }

    public String getInviteType() {
        return inviteType;
    }

    /**
     * Policy type as an int, so a value that was never set reads as 0.
     */
    public int getPolType() {
        return polType;
    }

    public String getRoleType() {
        return roleType;
    }

    /**
     * 用户等级信息
     */
    public static class UserBean implements Serializable {
        private String levelNewName;
        private String levelNewId;

        public String getLevelNewName() {
            return levelNewName;
        }

        public String getLevelNewId() {
            return levelNewId;
        }
    }

    /**
     * 推荐的健康伙伴
     */
    public static class HealthPartnerInfoBean implements Serializable {
        /**
         * Public fields, read and written directly without accessors.
         */
        public String agentName;
        public String inviteName;
        public String cityName;
        public String sex;
        public String photoPath;
    }

    /**
     * 注册奖励
     */
    public static class RewardBean implements Serializable {
        private String rewardType;
        private String uStarCount;
        private boolean experienceTask;

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        /**
         * Getter named getUStarCount for the field uStarCount; there is no setter for it.
         */
        public String getUStarCount() {
            return uStarCount;
        }

        /**
         * A per-reward boolean, separate from the outer string flag hasExperienceTask.
         */
        public boolean isExperienceTask() {
            return experienceTask;
        }

        public void setExperienceTask(boolean experienceTask) {
            this.experienceTask = experienceTask;
        }
    }

    /**
     * 精彩权益
     */
    public static class WonderfulRightsBean implements Serializable {
        private String name;
        private String desc;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
