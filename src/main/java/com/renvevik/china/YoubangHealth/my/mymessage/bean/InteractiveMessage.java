/*
 * Bundles a list of messages with the myPhone and myWeiXin strings and passes them through Android
 * Parcels. The outer object writes the list first and then the two strings, and its Parcel
 * constructor reads them back in that order, rebuilding each MessageDTO through its CREATOR. Each
 * MessageDTO carries sender details, template ids, a new level id and name, and an int custType.
 * Both classes have only a Parcel-taking constructor, so each object is built from flattened data.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InteractiveMessage implements Parcelable {

    public List<MessageDTO> messages;
    public String myPhone;
    public String myWeiXin;

    /**
     * The list must be read before the two strings because writeToParcel emits it first; a null
     * list round-trips as null.
     */
    protected InteractiveMessage(Parcel in) {
        messages=in.createTypedArrayList(MessageDTO.CREATOR);
        myPhone = in.readString();
        myWeiXin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messages);
        dest.writeString(myPhone);
        dest.writeString(myWeiXin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractiveMessage> CREATOR = new Creator<InteractiveMessage>() {
        @Override
        public InteractiveMessage createFromParcel(Parcel in) {
            return new InteractiveMessage(in);
        }

        @Override
        public InteractiveMessage[] newArray(int size) {
            return new InteractiveMessage[size];
        }
    };

    /**
     * One message entry with fourteen public fields: thirteen strings and one int.
     */
    public static class MessageDTO implements Parcelable {
        public String msgId;
        public String senderId;
        public String senderName;
        public String time;
        public String text;
        public String senderRole;
        public String senderImg;
        public String senderWeixin;
        public String senderPhone;
        public String templateClaId;
        public String templateId;
        public int custType;
        public String newLevelId;
        public String newLevelName;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * custType is declared before the level fields but written last, after newLevelName, so it
         * is read last here too. Reading it in declaration order would misread every value after
         * templateId.
         */
        protected   MessageDTO(Parcel in) {
            msgId=in.readString();
            senderId = in.readString();
            senderName = in.readString();
            time = in.readString();
            text = in.readString();
            senderRole = in.readString();
            senderImg = in.readString();
            senderWeixin = in.readString();
            senderPhone = in.readString();
            templateClaId = in.readString();
            templateId = in.readString();
            newLevelId = in.readString();
            newLevelName = in.readString();
            custType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msgId);
            dest.writeString(senderId);
            dest.writeString(senderName);
            dest.writeString(time);
            dest.writeString(text);
            dest.writeString(senderRole);
            dest.writeString(senderImg);
            dest.writeString(senderWeixin);
            dest.writeString(senderPhone);
            dest.writeString(templateClaId);
            dest.writeString(templateId);
            dest.writeString(newLevelId);
            dest.writeString(newLevelName);
            // Must stay the final write so that it matches the constructor's final readInt.
            dest.writeInt(custType);
        }

        public static final Creator<MessageDTO> CREATOR = new Creator<MessageDTO>() {
            @Override
            public MessageDTO createFromParcel(Parcel in) {
                return new MessageDTO(in);
            }

            @Override
            public MessageDTO[] newArray(int size) {
                return new MessageDTO[size];
            }
        };
    }
}
