/*
 * Holds one policy right (an icon key, a name, a type code and a link) and moves it between
 * Android components as a Parcel. writeToParcel writes the four strings, and the Parcel
 * constructor, which CREATOR calls when unparcelling, reads them back in the same order.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyRightsBean implements Parcelable {

    private String rightsIcon;//权益图标标识
    private String rightsName;//权益名称
    private String rightsCode;//权益类编码
    private String rightsUrl;//权益跳转链接

    /**
     * The reads must mirror writeToParcel field for field: a Parcel keeps no field names, so
     * swapping two lines in either method would put, for example, the name into rightsIcon.
     */
    protected PolicyRightsBean(Parcel in) {
        rightsIcon = in.readString();
        rightsName = in.readString();
        rightsCode = in.readString();
        rightsUrl = in.readString();
    }

    public static final Creator<PolicyRightsBean> CREATOR = new Creator<PolicyRightsBean>() {
        @Override
        public PolicyRightsBean createFromParcel(Parcel in) {
            return new PolicyRightsBean(in);
        }

        @Override
        public PolicyRightsBean[] newArray(int size) {
            return new PolicyRightsBean[size];
        }
    };

    public String getRightsIcon() {
        return rightsIcon;
    }

    public void setRightsIcon(String rightsIcon) {
        this.rightsIcon = rightsIcon;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getRightsCode() {
        return rightsCode;
    }

    public void setRightsCode(String rightsCode) {
        this.rightsCode = rightsCode;
    }

    public String getRightsUrl() {
        return rightsUrl;
    }

    public void setRightsUrl(String rightsUrl) {
        this.rightsUrl = rightsUrl;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rightsIcon);
        dest.writeString(rightsName);
        dest.writeString(rightsCode);
        dest.writeString(rightsUrl);
    }
}
