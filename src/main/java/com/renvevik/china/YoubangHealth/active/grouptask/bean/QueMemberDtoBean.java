/*
 * Holds a task id, a group id, a people total and a list of per-user records, and passes the first
 * three between Android components in a Parcel. writeToParcel writes a string, a string and an int
 * in a fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The nested UserInfoBean is a plain holder of one user's fields with getters and
 * setters.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueMemberDtoBean implements Parcelable {
    private String taskId;
    private String groupId;
    private int taskPeopleTotal;
    private List<UserInfoBean> userInfoList;


    /**
     * Rebuilds an instance from a Parcel. The reads must keep the order and types of
     * writeToParcel, because a Parcel carries no field names. If the two string reads were
     * swapped, the group id would land in taskId.
     */
    protected QueMemberDtoBean(Parcel in) {
        taskId = in.readString();
        groupId = in.readString();
        taskPeopleTotal = in.readInt();
    }

    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<QueMemberDtoBean> CREATOR = new Creator<QueMemberDtoBean>() {
        @Override
        public QueMemberDtoBean createFromParcel(Parcel in) {
            return new QueMemberDtoBean(in);
        }

        @Override
        public QueMemberDtoBean[] newArray(int size) {
            return new QueMemberDtoBean[size];
        }
    };

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returned as stored; it is 0, the int default, until set. Nothing here compares it with the
     * size of the user list.
     */
    public int getTaskPeopleTotal() {
        return taskPeopleTotal;
    }

    public void setTaskPeopleTotal(int taskPeopleTotal) {
        this.taskPeopleTotal = taskPeopleTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up here; it is
     * null until set.
     */
    public List<UserInfoBean> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfoBean> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Returns 0, declaring that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes taskId, groupId and taskPeopleTotal in that order and ignores the flags argument. For
     * example, taskId "t1", groupId "g1" and total 5 come back from the Parcel constructor as
     * "t1", "g1" and 5.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(taskId);
        parcel.writeString(groupId);
        parcel.writeInt(taskPeopleTotal);
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * QueMemberDtoBean and must be created as outer.new UserInfoBean().
     */
    public class UserInfoBean{
        private String userId;
        private String img;
        private String name;
        private int answerTotal;
        /**
         * These int fields default to 0 when never set. No code here gives a meaning to any
         * particular value.
         */
        private int isLeader;
        private int answerNum;
        private int rank;
        private int praises;
        private int despises;
        private int praisesEnable;
        private int despisesEnable;
        private int noticeEnable;
        private int applyEnable;
        private int relation;
        private String relationName;
        private int targetApplyed;

        public int getTargetApplyed() {
            return targetApplyed;
        }

        public void setTargetApplyed(int targetApplyed) {
            this.targetApplyed = targetApplyed;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAnswerTotal() {
            return answerTotal;
        }

        public void setAnswerTotal(int answerTotal) {
            this.answerTotal = answerTotal;
        }

        public int getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(int isLeader) {
            this.isLeader = isLeader;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public int getDespises() {
            return despises;
        }

        public void setDespises(int despises) {
            this.despises = despises;
        }

        public int getPraisesEnable() {
            return praisesEnable;
        }

        public void setPraisesEnable(int praisesEnable) {
            this.praisesEnable = praisesEnable;
        }

        public int getDespisesEnable() {
            return despisesEnable;
        }

        public void setDespisesEnable(int despisesEnable) {
            this.despisesEnable = despisesEnable;
        }

        public int getNoticeEnable() {
            return noticeEnable;
        }

        public void setNoticeEnable(int noticeEnable) {
            this.noticeEnable = noticeEnable;
        }

        public int getApplyEnable() {
            return applyEnable;
        }

        public void setApplyEnable(int applyEnable) {
            this.applyEnable = applyEnable;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }
    }
}
