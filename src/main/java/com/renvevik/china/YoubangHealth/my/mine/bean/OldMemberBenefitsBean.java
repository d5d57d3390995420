/*
 * Holds one entry of LookMyBean's rightsList: a name, an int icon, an image string, an id and a
 * description, each stored and returned without checks.
 */
package com.renvevik.china.YoubangHealth.my.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OldMemberBenefitsBean implements Parcelable {
    private String rightName;
    private int intIcon;
    private String rightImg;
    private String rightId;
    private String rightDesc;

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    /**
     * Sets only rightName and intIcon; rightImg, rightId and rightDesc stay null until their
     * setters run.
     */
    public OldMemberBenefitsBean(String rightname, int intIcon) {
        this.rightName = rightname;
        this.intIcon = intIcon;
    }

    public int getIntIcon() {
        return intIcon;
    }

    public void setIntIcon(int intIcon) {
        this.intIcon = intIcon;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    protected OldMemberBenefitsBean(Parcel in) {
    }

    /**
     * createFromParcel goes through the protected constructor, and newArray returns an array of
     * the requested size in which every slot is null.
     */
    public static final Creator<OldMemberBenefitsBean> CREATOR = new Creator<OldMemberBenefitsBean>() {
        @Override
        public OldMemberBenefitsBean createFromParcel(Parcel in) {
            return new OldMemberBenefitsBean(in);
        }

        @Override
        public OldMemberBenefitsBean[] newArray(int size) {
            return new OldMemberBenefitsBean[size];
        }


    };
}
