/*
 * Data holder for the growth-plan strategy response: one plan-wide flag plus a list of per-stage
 * entries. The outer class only stores and returns the list. The nested static class holds each
 * stage's name, description, lock and status codes, target type and reward numbers. Nothing here
 * checks values, so unset ints read as 0 and unset strings and the list read as null.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import java.util.List;

/**
 * 成长计划闯关攻略（GET_STRATEGY）：各关的攻略与奖励。isOverFinishDate 0 表示计划仍在进行。
 */
public class GrowthPlanStrategyBean {

    /**
     * Defaults to 0 when not set, which reads the same as a plan that is still running.
     */
    private int isOverFinishDate;
    /**
     * Null until set; code that iterates it needs a null check first.
     */
    private List<ChallengeStrategyDtoListBean> challengeStrategyDtoList;

    public int getIsOverFinishDate() {
        return isOverFinishDate;
    }

    public void setIsOverFinishDate(int isOverFinishDate) {
        this.isOverFinishDate = isOverFinishDate;
    }

    public List<ChallengeStrategyDtoListBean> getChallengeStrategyDtoList() {
        return challengeStrategyDtoList;
    }

    public void setChallengeStrategyDtoList(List<ChallengeStrategyDtoListBean> challengeStrategyDtoList) {
        this.challengeStrategyDtoList = challengeStrategyDtoList;
    }

    /**
     * 一关的攻略。locked 为关卡是否解锁，status 为任务状态；taskTagetType 为目标类型；
     * rewardType 1 为固定奖励（可获），其它为最高可获；points / stars 为积分 / 友星数。
     */
    public static class ChallengeStrategyDtoListBean {

        private String growthPlanId;
        private String name;
        private String description;
        /**
         * locked and status are raw integer codes stored as received, and both default to 0.
         */
        private int locked;
        private int status;
        private String taskTagetType;
        /**
         * Any rewardType other than 1, including the default 0, falls into the maximum-obtainable
         * case.
         */
        private int rewardType;
        /**
         * points and stars are stored the same way whichever rewardType applies; only their
         * reading changes.
         */
        private int points;
        private int stars;
        private String presentName;

        public String getGrowthPlanId() {
            return growthPlanId;
        }

        public void setGrowthPlanId(String growthPlanId) {
            this.growthPlanId = growthPlanId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaskTagetType() {
            return taskTagetType;
        }

        public void setTaskTagetType(String taskTagetType) {
            this.taskTagetType = taskTagetType;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

    }
}
