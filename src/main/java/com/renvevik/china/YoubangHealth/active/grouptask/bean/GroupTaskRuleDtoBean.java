/*
 * Carries a group task rule (its id, logo, title, detail and sub-rule list) as a Parcelable, and
 * the Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskRuleDtoBean implements Parcelable {
    public String groupTaskId;
    public String logo;
    public String title;
    public String detail;
    public List<GroupTaskSubRuleDtoBean> groupTaskSubRuleDtoList;

    public GroupTaskRuleDtoBean() {
    }

    protected GroupTaskRuleDtoBean(Parcel in) {
        groupTaskId = in.readString();
        logo = in.readString();
        title = in.readString();
        detail = in.readString();
        // A fresh ArrayList is created before readList fills it, so after unparceling the field is
        // a new list object rather than the sender's instance, and the class loader lets each
        // GroupTaskSubRuleDtoBean element be rebuilt.
        groupTaskSubRuleDtoList = new ArrayList<>();
        in.readList(groupTaskSubRuleDtoList, GroupTaskSubRuleDtoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The four strings are written first, then groupTaskSubRuleDtoList.
        parcel.writeString(groupTaskId);
        parcel.writeString(logo);
        parcel.writeString(title);
        parcel.writeString(detail);
        parcel.writeList(groupTaskSubRuleDtoList);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<GroupTaskRuleDtoBean> CREATOR = new Creator<GroupTaskRuleDtoBean>() {
        @Override
        public GroupTaskRuleDtoBean createFromParcel(Parcel in) {
            return new GroupTaskRuleDtoBean(in);
        }

        @Override
        public GroupTaskRuleDtoBean[] newArray(int size) {
            return new GroupTaskRuleDtoBean[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as the text null; for example, a rule with only title Walk set gives
        // GroupTaskRuleDtoBean{groupTaskId='null', logo='null', title='Walk', detail='null',
        // groupTaskSubRuleDtoList=null}, and a set list prints through each sub-rule's toString.
        return "GroupTaskRuleDtoBean{" +
                "groupTaskId='" + groupTaskId + '\'' +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", groupTaskSubRuleDtoList=" + groupTaskSubRuleDtoList +
                '}';
    }
}
