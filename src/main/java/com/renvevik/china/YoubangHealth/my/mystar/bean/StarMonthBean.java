/*
 * Holds one month's star data (a source URL string, a star count kept as text and a month label)
 * plus a list of StarRecodeBean entries, and moves the three strings between Android components
 * through a Parcel. The record list is not written to the parcel. A copy rebuilt from a parcel
 * therefore has a null list until setStarRecodeBeans is called.
 */
package com.renvevik.china.YoubangHealth.my.mystar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StarMonthBean implements Parcelable {
    //url
    private String starSrc ;
    //stars
    private String stars ;
    //月
    private String monthUnit ;

    private List<StarRecodeBean> starRecodeBeans;

    public List<StarRecodeBean> getStarRecodeBeans() {
        return starRecodeBeans;
    }

    public void setStarRecodeBeans(List<StarRecodeBean> starRecodeBeans) {
        this.starRecodeBeans = starRecodeBeans;
    }

    /**
     * Reads the strings back in the same order writeToParcel writes them: starSrc, stars, then
     * monthUnit. Changing the order on only one side shifts every later value into the wrong
     * field.
     */
    protected StarMonthBean(Parcel in) {
        starSrc = in.readString();
        stars = in.readString();
        monthUnit = in.readString();
    }

    public static final Creator<StarMonthBean> CREATOR = new Creator<StarMonthBean>() {
        @Override
        public StarMonthBean createFromParcel(Parcel in) {
            return new StarMonthBean(in);
        }

        @Override
        public StarMonthBean[] newArray(int size) {
            return new StarMonthBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(starSrc);
        dest.writeString(stars);
        dest.writeString(monthUnit);
    }

    public String getStarSrc() {
        return starSrc;
    }

    public void setStarSrc(String starSrc) {
        this.starSrc = starSrc;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getMonthUnit() {
        return monthUnit;
    }

    public void setMonthUnit(String monthUnit) {
        this.monthUnit = monthUnit;
    }
}
