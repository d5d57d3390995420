/*
 * One dated group of notification messages, made Parcelable so it can travel inside
 * NotificationBean's item list. It writes its label and then its message list, and it rebuilds the
 * messages through NotificationItemMessageBean.CREATOR.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationItemBean implements Parcelable {
    public String dateName;
    public List<NotificationItemMessageBean> messages;

    /**
     * Reads in the exact order writeToParcel writes, the string and then the typed list; swapping
     * either pair would misread the stream.
     */
    protected NotificationItemBean(Parcel in) {
        dateName = in.readString();
        messages = in.createTypedArrayList(NotificationItemMessageBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateName);
        dest.writeTypedList(messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by NotificationBean's constructor to rebuild each item in its list.
     */
    public static final Creator<NotificationItemBean> CREATOR = new Creator<NotificationItemBean>() {
        @Override
        public NotificationItemBean createFromParcel(Parcel in) {
            return new NotificationItemBean(in);
        }

        @Override
        public NotificationItemBean[] newArray(int size) {
            return new NotificationItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "NotificationItemBean{" +
                "dateName='" + dateName + '\'' +
                ", messages=" + messages +
                '}';
    }
}
