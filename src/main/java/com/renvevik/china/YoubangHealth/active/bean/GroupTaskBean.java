/*
 * Parcelable record of one group task: leader and group identity, task text, reward text, result
 * and presents, plus three DateBean dates and a preformatted finish date. writeToParcel and the
 * Parcel constructor move only the twelve String fields, in one fixed order. The three DateBean
 * fields are therefore not carried across a parcel and are null in a rebuilt copy, since DateBean
 * implements neither Parcelable nor Serializable. Android uses CREATOR to rebuild instances and
 * arrays from a parcel.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupTaskBean implements Parcelable{

    public String isLeader;
    public String leaderId;
    public String leaderName;
    public String taskId;
    public String taskName;
    public String taskDes;
    public String taskRewardDesc;
    public String groupId;
    public String groupName;
    public DateBean startDate;
    public DateBean endDate;
    public DateBean finishedDate;
    public String finishedDateDf;
    public String result;
    public String presents;


    /**
     * Reads must follow the order used in writeToParcel exactly; adding, removing or reordering a
     * field on one side only shifts every later value into the wrong field.
     */
    protected GroupTaskBean(Parcel in) {
        isLeader = in.readString();
        leaderId = in.readString();
        leaderName = in.readString();
        taskId = in.readString();
        taskName = in.readString();
        taskDes = in.readString();
        taskRewardDesc = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        finishedDateDf = in.readString();
        result = in.readString();
        presents = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isLeader);
        dest.writeString(leaderId);
        dest.writeString(leaderName);
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(taskDes);
        dest.writeString(taskRewardDesc);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(finishedDateDf);
        dest.writeString(result);
        dest.writeString(presents);
    }

    @Override
    public String toString() {
        return "GroupTaskBean{" +
                "isLeader='" + isLeader + '\'' +
                ", leaderId='" + leaderId + '\'' +
                ", leaderName='" + leaderName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskDes='" + taskDes + '\'' +
                ", taskRewardDesc='" + taskRewardDesc + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", finishedDate=" + finishedDate +
                ", finishedDateDf='" + finishedDateDf + '\'' +
                ", result='" + result + '\'' +
                ", presents='" + presents + '\'' +
                '}';
    }

    /**
     * Parcelable requires this static name; newArray only allocates an empty typed array of the
     * given size.
     */
    public static final Creator<GroupTaskBean> CREATOR = new Creator<GroupTaskBean>() {
        @Override
        public GroupTaskBean createFromParcel(Parcel in) {
            return new GroupTaskBean(in);
        }

        @Override
        public GroupTaskBean[] newArray(int size) {
            return new GroupTaskBean[size];
        }
    };
}
