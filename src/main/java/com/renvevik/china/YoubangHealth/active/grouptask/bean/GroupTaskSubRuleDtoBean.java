/*
 * Holds one sub-rule's subtitle and detail text as a Parcelable, so GroupTaskRuleDtoBean can write
 * a list of them into a Parcel and rebuild each one through CREATOR.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupTaskSubRuleDtoBean implements Parcelable {
    public String subTitle;
    public String detail;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // subTitle is written before detail, and the Parcel constructor reads them in that same
        // order; swapping either side would put the subtitle into detail and the detail into
        // subTitle.
        parcel.writeString(subTitle);
        parcel.writeString(detail);
    }

    public GroupTaskSubRuleDtoBean() {
    }

    protected GroupTaskSubRuleDtoBean(Parcel in) {
        subTitle = in.readString();
        detail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupTaskSubRuleDtoBean> CREATOR = new Creator<GroupTaskSubRuleDtoBean>() {
        @Override
        public GroupTaskSubRuleDtoBean createFromParcel(Parcel in) {
            return new GroupTaskSubRuleDtoBean(in);
        }

        @Override
        public GroupTaskSubRuleDtoBean[] newArray(int size) {
            return new GroupTaskSubRuleDtoBean[size];
        }
    };

    @Override
    public String toString() {
        return "GroupTaskSubRuleDtoBean{" +
                "subTitle='" + subTitle + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
