/*
 * Carries a list of entries across Android Parcels, each entry with an id, name, image string and
 * an int new-flag. ClaDTO writes its list with writeTypedList and rebuilds it with
 * createTypedArrayList, which calls ClaInner's CREATOR once per element. Because of this, ClaDTO's
 * list format and ClaInner's field order must stay in step on both the write and the read side.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClaDTO implements Parcelable {


        public List<ClaInner> clas;

    public static class ClaInner implements Parcelable{
            public String claId;
            public String claName;
            public String claImg;
            public int claIsNew;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: three strings, then the
         * int. Changing one side without the other misaligns every later field.
         */
        protected ClaInner(Parcel in) {
            claId = in.readString();
            claName = in.readString();
            claImg = in.readString();
            claIsNew = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(claId);
            dest.writeString(claName);
            dest.writeString(claImg);
            dest.writeInt(claIsNew);
        }

        public static final Creator<ClaInner> CREATOR = new Creator<ClaInner>() {
            @Override
            public ClaInner createFromParcel(Parcel in) {
                return new ClaInner(in);
            }

            @Override
            public ClaInner[] newArray(int size) {
                return new ClaInner[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.clas);
    }

    protected ClaDTO(Parcel in) {
        // A null list written by writeTypedList comes back as null here, and an empty one comes
        // back as an empty ArrayList.
        clas=in.createTypedArrayList(ClaInner.CREATOR);
    }

    public static final Creator<ClaDTO> CREATOR = new Creator<ClaDTO>() {
        @Override
        public ClaDTO createFromParcel(Parcel source) {
            return new ClaDTO(source);
        }

        @Override
        public ClaDTO[] newArray(int size) {
            return new ClaDTO[size];
        }
    };
}
