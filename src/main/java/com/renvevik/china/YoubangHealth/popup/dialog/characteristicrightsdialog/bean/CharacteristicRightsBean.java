/*
 * Holds one right as an int icon value, a name and a description, with plain getters and setters.
 * It declares the Parcelable contract through a CREATOR that rebuilds instances with the protected
 * Parcel constructor.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CharacteristicRightsBean implements Parcelable {
    /**
     * Stored as an int, unlike the String icon that RightsListBean supplies to the row adapter.
     */
    private int rightsIcon;
    private String rightsName;
    private String rightDesc;

    public CharacteristicRightsBean(int rightsIcon, String rightsName, String rightDesc) {
        this.rightsIcon = rightsIcon;
        this.rightsName = rightsName;
        this.rightDesc = rightDesc;
    }

    public int getRightsIcon() {
        return rightsIcon;
    }

    public void setRightsIcon(int rightsIcon) {
        this.rightsIcon = rightsIcon;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    protected CharacteristicRightsBean(Parcel in) {
    }

    /**
     * Android looks up this public static field by name when unparceling, so the name CREATOR must
     * not change.
     */
    public static final Creator<CharacteristicRightsBean> CREATOR = new Creator<CharacteristicRightsBean>() {
        @Override
        public CharacteristicRightsBean createFromParcel(Parcel in) {
            return new CharacteristicRightsBean(in);
        }

        @Override
        public CharacteristicRightsBean[] newArray(int size) {
            // newArray only allocates the array, so every element starts as null.
            return new CharacteristicRightsBean[size];
        }
    };
}
