package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for five public strings (agentName, inviteName, cityName, sex and photoPath),
 * so it can be passed between Android components in an Intent or Bundle.
 */
public class HealthPartnerInfo implements Parcelable{

    public String agentName;
    public String inviteName;
    public String cityName;
    public String sex;
    public String photoPath;


    public HealthPartnerInfo(){

    }

    /**
     * Reads the strings in the same order that writeToParcel writes them. Adding or moving a field
     * means changing both methods together, or values land in the wrong field.
     */
    protected HealthPartnerInfo(Parcel in) {
        agentName = in.readString();
        inviteName = in.readString();
        cityName = in.readString();
        sex = in.readString();
        photoPath = in.readString();
    }

    public static final Creator<HealthPartnerInfo> CREATOR = new Creator<HealthPartnerInfo>() {
        @Override
        public HealthPartnerInfo createFromParcel(Parcel in) {
            return new HealthPartnerInfo(in);
        }

        @Override
        public HealthPartnerInfo[] newArray(int size) {
            return new HealthPartnerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(agentName);
        parcel.writeString(inviteName);
        parcel.writeString(cityName);
        parcel.writeString(sex);
        parcel.writeString(photoPath);
    }
}
