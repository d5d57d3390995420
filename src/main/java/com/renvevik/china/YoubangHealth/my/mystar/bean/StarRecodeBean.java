/*
 * Represents one dated star entry and carries it through an Android Parcel. An entry has a source
 * string, a star count as text, an integer sort key and two selection flags. The public
 * constructor fills the four data fields and leaves both flags false, while the parcel constructor
 * restores all six. getStars never returns a blank value, but the parcel carries the raw stored
 * text.
 */
package com.renvevik.china.YoubangHealth.my.mystar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang.StringUtils;

public class StarRecodeBean implements Parcelable {

    private String date ;

    private String starSrc ;

    private String stars ;

    private boolean dateArrowSelect ;

    private boolean countArrowSelect ;

    /**
     * Integer key set by the caller and kept apart from the date string; nothing in this class
     * derives it from date.
     */
    private int sortDate ;

    public StarRecodeBean(String date , String starSrc , String stars , int sortDate){
        this.date = date;
        this.starSrc = starSrc;
        this.stars = stars;
        this.sortDate = sortDate;


    }

    public boolean isDateArrowSelect() {
        return dateArrowSelect;
    }

    public void setDateArrowSelect(boolean dateArrowSelect) {
        this.dateArrowSelect = dateArrowSelect;
    }

    public boolean isCountArrowSelect() {
        return countArrowSelect;
    }

    public void setCountArrowSelect(boolean countArrowSelect) {
        this.countArrowSelect = countArrowSelect;
    }

    public int getSortDate() {
        return sortDate;
    }

    public void setSortDate(int sortDate) {
        this.sortDate = sortDate;
    }

    public String getStarSrc() {
        return starSrc;
    }

    public void setStarSrc(String starSrc) {
        this.starSrc = starSrc;
    }

    public String getStars() {
        // StringUtils.isNotBlank rejects null, empty and whitespace-only text. So null, "" and "
        // " all read as "0", while "12" is returned as is.
        if(StringUtils.isNotBlank(stars)){
            return stars ;
        }else{
            return "0";
        }
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public static final Creator<StarRecodeBean> CREATOR = new Creator<StarRecodeBean>() {
        @Override
        public StarRecodeBean createFromParcel(Parcel in) {
            return new StarRecodeBean(in);
        }

        @Override
        public StarRecodeBean[] newArray(int size) {
            return new StarRecodeBean[size];
        }
    };

    protected StarRecodeBean(Parcel in) {
        date = in.readString();
        starSrc = in.readString();
        stars = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each flag.
        dateArrowSelect = in.readByte() != 0;
        countArrowSelect = in.readByte() != 0;
        sortDate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(starSrc);
        // Writes the raw field, not getStars(), so a blank count is still blank after the trip;
        // only the getter turns it into "0".
        dest.writeString(stars);
        dest.writeByte((byte) (dateArrowSelect ? 1 : 0));
        dest.writeByte((byte) (countArrowSelect ? 1 : 0));
        dest.writeInt(sortDate);
    }
}
