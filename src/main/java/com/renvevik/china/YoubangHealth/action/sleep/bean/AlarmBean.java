/*
 * Holds an alarm entry (an integer id plus two strings) and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the three fields, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which must read them back in the same order.
 */
package com.renvevik.china.YoubangHealth.action.sleep.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmBean implements Parcelable {
    private int _id;
    private String openType;
    private String setting;

    public AlarmBean(int _id, String openType, String setting) {
        this._id = _id;
        this.openType = openType;
        this.setting= setting;
    }

    public int getId(){
        return _id;
    }
    public void setId(int _id){
        this._id = _id;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    /**
     * None of the fields is a file descriptor, so no special contents flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, string must match the reads in the Parcel constructor, or the
        // fields come back shifted.
        dest.writeInt(this._id);
        dest.writeString(this.openType);
        dest.writeString(this.setting);
    }

    protected AlarmBean(Parcel in) {
        this._id = in.readInt();
        this.openType = in.readString();
        this.setting = in.readString();
    }

    public static final Creator<AlarmBean> CREATOR = new Creator<AlarmBean>() {
        @Override
        public AlarmBean createFromParcel(Parcel source) {
            return new AlarmBean(source);
        }

        @Override
        public AlarmBean[] newArray(int size) {
            return new AlarmBean[size];
        }
    };
}
