/*
 * Describes a message group (id, members, title, remark and an int isTitleUpdate) that serves both
 * as a request parameter through BaseRequestParam and as a Parcelable. It can be built empty, from
 * all five values, or from a Parcel. Its Parcel form is four strings followed by the int.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvevik.china.common.base.BaseRequestParam;

public class MessageGroupInfo extends BaseRequestParam implements Parcelable {
    public String id;
    public String members;
    public String title;
    public String remark;
    public int isTitleUpdate;

    @Override
    public String toLogStr() {
        return super.toLogStr();
    }

    public MessageGroupInfo() {
    }

    /**
     * Sets all five fields directly; members is held as a single string, not a list.
     */
    public MessageGroupInfo(String id, String members, String title, String remark, int isTitleUpdate) {
        this.id = id;
        this.members = members;
        this.title = title;
        this.remark = remark;
        this.isTitleUpdate = isTitleUpdate;
    }


    /**
     * Reads in writeToParcel's order, with isTitleUpdate last because it is the only int.
     */
    protected MessageGroupInfo(Parcel in) {
        id = in.readString();
        members = in.readString();
        title = in.readString();
        remark = in.readString();
        isTitleUpdate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(members);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeInt(isTitleUpdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageGroupInfo> CREATOR = new Creator<MessageGroupInfo>() {
        @Override
        public MessageGroupInfo createFromParcel(Parcel in) {
            return new MessageGroupInfo(in);
        }

        @Override
        public MessageGroupInfo[] newArray(int size) {
            return new MessageGroupInfo[size];
        }
    };
}
