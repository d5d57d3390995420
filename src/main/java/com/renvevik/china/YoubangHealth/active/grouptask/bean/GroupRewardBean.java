/*
 * One reward entry, made of an int type, two strings and a list of strings, made Parcelable by
 * writing and reading those four fields in the same fixed order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupRewardBean implements Parcelable {

    public GroupRewardBean() {

    }

    public int allocationType;
    public String rewardFixedContent;
    public String name;
    public List<String> presentContent;

    /**
     * Reads in writeToParcel's order: the int, two strings, then the list; createStringArrayList
     * gives back a new ArrayList, or null if a null list was written.
     */
    protected GroupRewardBean(Parcel in) {
        allocationType = in.readInt();
        rewardFixedContent = in.readString();
        name = in.readString();
        presentContent = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(allocationType);
        dest.writeString(rewardFixedContent);
        dest.writeString(name);
        dest.writeStringList(presentContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<GroupRewardBean> CREATOR = new Creator<GroupRewardBean>() {
        @Override
        public GroupRewardBean createFromParcel(Parcel in) {
            return new GroupRewardBean(in);
        }

        @Override
        public GroupRewardBean[] newArray(int size) {
            return new GroupRewardBean[size];
        }
    };

    @Override
    public String toString() {
        return "GroupRewardBean{" +
                "allocationType=" + allocationType +
                ", rewardFixedContent='" + rewardFixedContent + '\'' +
                ", name='" + name + '\'' +
                ", presentContent=" + presentContent +
                '}';
    }
}
