/*
 * Carries an allocation type, a name, a list of text lines and a fixed reward text between Android
 * components in a Parcel, reading and writing the four fields in one fixed order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskFinishTextBean implements Parcelable {
    /**
     * Public fields, so callers read and assign them directly.
     */
    public String allocationType;
    public String name;
    public List<String> presentContent;
    public String rewardFixedContent;

    protected TaskFinishTextBean(Parcel in) {
        allocationType = in.readString();
        name = in.readString();
        // createStringArrayList pairs with writeStringList below, and a null list written there
        // comes back as null here. This read must stay third to match the write order.
        presentContent = in.createStringArrayList();
        rewardFixedContent = in.readString();
    }

    public static final Creator<TaskFinishTextBean> CREATOR = new Creator<TaskFinishTextBean>() {
        @Override
        public TaskFinishTextBean createFromParcel(Parcel in) {
            return new TaskFinishTextBean(in);
        }

        @Override
        public TaskFinishTextBean[] newArray(int size) {
            return new TaskFinishTextBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(allocationType);
        parcel.writeString(name);
        parcel.writeStringList(presentContent);
        parcel.writeString(rewardFixedContent);
    }


    @Override
    public String toString() {
        // Produces, for example, TaskFinishTextBean{allocationType='a', name='n',
        // presentContent=[x, y], rewardFixedContent='r'}. A null string prints as 'null' inside
        // the quotes.
        return "TaskFinishTextBean{" +
                "allocationType='" + allocationType + '\'' +
                ", name='" + name + '\'' +
                ", presentContent=" + presentContent +
                ", rewardFixedContent='" + rewardFixedContent + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
