/*
 * Holds a named bag of rights: a bag name plus a list of CharacteristicRightsBean entries, with
 * getters and setters for both. It declares the Parcelable contract through a CREATOR that builds
 * instances with the Parcel constructor and allocates arrays of the requested size.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CharacteristicRightsBagBean implements Parcelable {
    private String rightBagName;
    private List<CharacteristicRightsBean> dataList;

    /**
     * Keeps the given list by reference, so later changes the caller makes to it show through
     * getDataList.
     */
    public CharacteristicRightsBagBean(String rightBagName, List<CharacteristicRightsBean> dataList) {
        this.rightBagName = rightBagName;
        this.dataList = dataList;
    }

    public String getRightBagName() {
        return rightBagName;
    }

    public void setRightBagName(String rightBagName) {
        this.rightBagName = rightBagName;
    }

    public List<CharacteristicRightsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CharacteristicRightsBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static accessor that returns the same CREATOR constant the Parcelable mechanism uses.
     */
    public static Creator<CharacteristicRightsBagBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public CharacteristicRightsBagBean(Parcel in) {
    }

    /**
     * Android finds this public static field by its exact name when unparceling, so it must stay
     * named CREATOR.
     */
    public static final Creator<CharacteristicRightsBagBean> CREATOR = new Creator<CharacteristicRightsBagBean>() {
        @Override
        public CharacteristicRightsBagBean createFromParcel(Parcel in) {
            return new CharacteristicRightsBagBean(in);
        }

        @Override
        public CharacteristicRightsBagBean[] newArray(int size) {
            return new CharacteristicRightsBagBean[size];
        }
    };
}
