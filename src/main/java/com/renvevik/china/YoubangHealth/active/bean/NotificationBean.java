/*
 * Carries a category code and a list of date-grouped notification items across Android Parcels,
 * writing and reading fields in the same fixed order. Nested items are written with writeTypedList
 * and rebuilt through NotificationItemBean.CREATOR.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationBean implements Parcelable {
    public int category;
    public List<NotificationItemBean> items;

    /**
     * Protected, so code outside the package and subclasses gets instances through CREATOR; reads
     * must follow the writeToParcel order, the int first and then the list.
     */
    protected NotificationBean(Parcel in) {
        category = in.readInt();
        items = in.createTypedArrayList(NotificationItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    @Override
    public String toString() {
        return "NotificationBean{" +
                "category=" + category +
                ", items=" + items +
                '}';
    }
}
