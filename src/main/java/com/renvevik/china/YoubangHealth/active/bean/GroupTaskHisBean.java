/*
 * Parcelable response holding a sign, code and message together with a list of GroupTaskBean
 * tasks. The list goes through GroupTaskBean's own parceling, so its elements lose the same
 * DateBean fields.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupTaskHisBean implements Parcelable {

    public String sign;
    public String code;
    public String msg;
    public List<GroupTaskBean> tasks;

    protected GroupTaskHisBean(Parcel in) {
        sign = in.readString();
        code = in.readString();
        msg = in.readString();
        // Rebuilds each element with GroupTaskBean.CREATOR; a list that was written as null comes
        // back null rather than empty.
        tasks = in.createTypedArrayList(GroupTaskBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeString(code);
        dest.writeString(msg);
        // Must stay last to match the read order in the constructor.
        dest.writeTypedList(tasks);
    }

    @Override
    public String toString() {
        return "GroupTaskHisBean{" +
                "sign='" + sign + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", task=" + tasks +
                '}';
    }

    public static final Creator<GroupTaskHisBean> CREATOR = new Creator<GroupTaskHisBean>() {
        @Override
        public GroupTaskHisBean createFromParcel(Parcel in) {
            return new GroupTaskHisBean(in);
        }

        @Override
        public GroupTaskHisBean[] newArray(int size) {
            return new GroupTaskHisBean[size];
        }
    };
}
