/*
 * Holds the reward outcome for a group task: several int flags, a finish text, a status, an expiry
 * timestamp and a list of RewardDetailDtoBean entries for individual prizes. Every method only
 * gets or sets one field, so values pass through unchanged. An object whose setters never ran
 * reports 0 for each number and null for the text and the list.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

public class GroupTaskRewardDtoBean {

    /**
     * The flag fields and isUpgradeReward are ints, not booleans, so any value is accepted, and 0
     * is what an unset object reports.
     */
    private int isAllStarsFlag;
    private int isGiveOutFlag;

    private int isUpgradeReward;
    private String taskFinishText;
    /**
     * This presentStatus is separate from RewardDetailDtoBean.presentStatus; setting one never
     * updates the other or any list entry.
     */
    private int presentStatus;
    /**
     * desExpiryDate is a long while each detail's expiryDate is a String, so comparing them needs
     * a conversion done outside this class.
     */
    private long desExpiryDate;
    /**
     * The list is null until set, and the getter returns the same list object, so edits made
     * through it change this bean.
     */
    private List<RewardDetailDtoBean> rewardDetailDtoList;

    public int getIsAllStarsFlag() {
        return isAllStarsFlag;
    }

    public void setIsAllStarsFlag(int isAllStarsFlag) {
        this.isAllStarsFlag = isAllStarsFlag;
    }

    public int getIsUpgradeReward() {
        return isUpgradeReward;
    }

    public void setIsUpgradeReward(int isUpgradeReward) {
        this.isUpgradeReward = isUpgradeReward;
    }

    public String getTaskFinishText() {
        return taskFinishText;
    }

    public void setTaskFinishText(String taskFinishText) {
        this.taskFinishText = taskFinishText;
    }

    public int getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(int presentStatus) {
        this.presentStatus = presentStatus;
    }

    public long getDesExpiryDate() {
        return desExpiryDate;
    }

    public void setDesExpiryDate(long desExpiryDate) {
        this.desExpiryDate = desExpiryDate;
    }

    public List<RewardDetailDtoBean> getRewardDetailDtoList() {
        return rewardDetailDtoList;
    }

    public void setRewardDetailDtoList(List<RewardDetailDtoBean> rewardDetailDtoList) {
        this.rewardDetailDtoList = rewardDetailDtoList;
    }

    public int getIsGiveOutFlag() {
        return isGiveOutFlag;
    }

    public void setIsGiveOutFlag(int isGiveOutFlag) {
        this.isGiveOutFlag = isGiveOutFlag;
    }

    /**
     * Static, so it is created on its own (new GroupTaskRewardDtoBean.RewardDetailDtoBean()). The
     * step details (GroupDetailsStepBean) and the answer details share this one reward bean.
     */
    public static class RewardDetailDtoBean {
        /**
         * id, the String fields and the two int fields are stored as given; presentType and
         * presentStatus default to 0.
         */
        private String id;

        private String presentResource;
        private String expiryDate;
        private String presentName;
        private int presentType;
        private int presentStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPresentResource() {
            return presentResource;
        }

        public void setPresentResource(String presentResource) {
            this.presentResource = presentResource;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public int getPresentType() {
            return presentType;
        }

        public void setPresentType(int presentType) {
            this.presentType = presentType;
        }

        public int getPresentStatus() {
            return presentStatus;
        }

        public void setPresentStatus(int presentStatus) {
            this.presentStatus = presentStatus;
        }
    }
}
