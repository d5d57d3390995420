/*
 * Holds a template-list response: a list of InnerDTO entries, each a template id with its content,
 * plus the sign, msg and code strings. Writing to a Parcel puts the list first and then the three
 * strings, and the Parcel constructor reads them back in that same order, rebuilding each entry
 * through InnerDTO.CREATOR. Each class has only a protected constructor that takes a Parcel.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TemplateDTO implements Parcelable {


        public List<InnerDTO> templates;

        public String sign;

        public String msg;

        public String code;

    /**
     * msg is read before code, as it is written; swapping the two reads would silently exchange
     * the two strings.
     */
    protected TemplateDTO(Parcel in) {
        templates = in.createTypedArrayList(InnerDTO.CREATOR);
        sign = in.readString();
        msg = in.readString();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(templates);
        dest.writeString(sign);
        dest.writeString(msg);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateDTO> CREATOR = new Creator<TemplateDTO>() {
        @Override
        public TemplateDTO createFromParcel(Parcel in) {
            return new TemplateDTO(in);
        }

        @Override
        public TemplateDTO[] newArray(int size) {
            return new TemplateDTO[size];
        }
    };


    public static class InnerDTO implements Parcelable {

        public String templateId;

        public String templateContent;

        /**
         * Reads two strings, id then content, in the order writeToParcel writes them.
         */
        protected InnerDTO(Parcel in) {
            templateId = in.readString();
            templateContent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(templateId);
            dest.writeString(templateContent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InnerDTO> CREATOR = new Creator<InnerDTO>() {
            @Override
            public InnerDTO createFromParcel(Parcel in) {
                return new InnerDTO(in);
            }

            @Override
            public InnerDTO[] newArray(int size) {
                return new InnerDTO[size];
            }
        };
    }


}
