/*
 * Holds a group-list response: the status strings sign, code and msg, plus a list of GroupsBean
 * entries, each with an id, title, int total, last-send time text and message text. Both classes
 * implement Parcelable by writing their fields in a fixed order and reading them back in that same
 * order. The outer list is stored with writeTypedList and rebuilt through GroupsBean.CREATOR.
 * Public no-arg constructors also let either object be created empty and filled through its public
 * fields.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupMessageData implements Parcelable{
    /**
     * sign : 1
     * code : 0
     * msg : 操作成功！
     * groups : [{"id":"1","title":"W群","total":2,"lastSendtime":"4小时前","text":"你好，W"},{"id":"2","title":"M群","total":2,"lastSendtime":"4小时前","text":"你好，M"}]
     */

    public String sign;
    public String code;
    public String msg;
    public List<GroupsBean> groups;

    /**
     * Must mirror writeToParcel: three strings, then the typed list. Reading the list calls
     * GroupsBean's Parcel constructor once per element.
     */
    public GroupMessageData(Parcel in) {
        sign = in.readString();
        code = in.readString();
        msg = in.readString();
        groups = in.createTypedArrayList(GroupsBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeTypedList(groups);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class GroupsBean implements Parcelable{

        /**
         * id : 1
         * title : W群
         * total : 2
         * lastSendtime : 4小时前
         * text : 你好，W
         */

        public String id;
        public String title;
        public int total;
        public String lastSendtime;
        public String text;


        public GroupsBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            // total is the only int in an entry and is read between title and lastSendtime,
            // matching the position where it is written.
            total = in.readInt();
            lastSendtime = in.readString();
            text = in.readString();
        }

        public GroupsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeInt(total);
            dest.writeString(lastSendtime);
            dest.writeString(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupsBean> CREATOR = new Creator<GroupsBean>() {
            @Override
            public GroupsBean createFromParcel(Parcel in) {
                return new GroupsBean(in);
            }

            @Override
            public GroupsBean[] newArray(int size) {
                return new GroupsBean[size];
            }
        };
    }

    public GroupMessageData() {
    }

    public static final Creator<GroupMessageData> CREATOR = new Creator<GroupMessageData>() {
        @Override
        public GroupMessageData createFromParcel(Parcel in) {
            return new GroupMessageData(in);
        }

        @Override
        public GroupMessageData[] newArray(int size) {
            return new GroupMessageData[size];
        }
    };
}
