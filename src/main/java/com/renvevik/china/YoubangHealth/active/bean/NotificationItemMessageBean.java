/*
 * A single notification message with sender, recipient, content and time text fields plus one int
 * flag, flattened into and out of an Android Parcel field by field. It sits at the bottom of the
 * NotificationBean to NotificationItemBean chain and is rebuilt through its CREATOR. The
 * constructor and writeToParcel must list the same thirteen fields in the same order.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationItemMessageBean implements Parcelable {
    public String id;
    public String groupId;
    public String fromUserId;
    public String targetUserId;
    public String msgContent;
    public String msgImg;
    public String msgType;
    public String createTime;
    public String fromUserName;
    public String targetUserName;
    public String msgText;
    public String createTimeDf;
    /**
     * The only int in the parcel layout; it is written last, after the twelve strings.
     */
    public int msgTypeEnable;

    /**
     * Reads twelve strings and then one int. A new field must be added at the same position here
     * and in writeToParcel; otherwise every later read shifts and values land in the wrong fields.
     */
    protected NotificationItemMessageBean(Parcel in) {
        id = in.readString();
        groupId = in.readString();
        fromUserId = in.readString();
        targetUserId = in.readString();
        msgContent = in.readString();
        msgImg = in.readString();
        msgType = in.readString();
        createTime = in.readString();
        fromUserName = in.readString();
        targetUserName = in.readString();
        msgText = in.readString();
        createTimeDf = in.readString();
        msgTypeEnable = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupId);
        dest.writeString(fromUserId);
        dest.writeString(targetUserId);
        dest.writeString(msgContent);
        dest.writeString(msgImg);
        dest.writeString(msgType);
        dest.writeString(createTime);
        dest.writeString(fromUserName);
        dest.writeString(targetUserName);
        dest.writeString(msgText);
        dest.writeString(createTimeDf);
        dest.writeInt(msgTypeEnable);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationItemMessageBean> CREATOR = new Creator<NotificationItemMessageBean>() {
        @Override
        public NotificationItemMessageBean createFromParcel(Parcel in) {
            return new NotificationItemMessageBean(in);
        }

        @Override
        public NotificationItemMessageBean[] newArray(int size) {
            return new NotificationItemMessageBean[size];
        }
    };

    /**
     * Prints all thirteen fields for debugging; strings are wrapped in quotes, and a null string
     * prints as the text null.
     */
    @Override
    public String toString() {
        return "NotificationItemMessageBean{" +
                "id='" + id + '\'' +
                ", groupId='" + groupId + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgImg='" + msgImg + '\'' +
                ", msgType='" + msgType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", targetUserName='" + targetUserName + '\'' +
                ", msgText='" + msgText + '\'' +
                ", createTimeDf='" + createTimeDf + '\'' +
                ", msgTypeEnable=" + msgTypeEnable +
                '}';
    }
}
