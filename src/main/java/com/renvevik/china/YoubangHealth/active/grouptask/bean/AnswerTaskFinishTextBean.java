/*
 * Holds three public strings and makes them Parcelable: writeToParcel writes them in one order,
 * and CREATOR calls the Parcel constructor, which reads them back in that same order.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerTaskFinishTextBean implements Parcelable {

    public String answerNum;
    public String fixedRewardContent;
    public String upgradeRewardContent;

    public AnswerTaskFinishTextBean() {
    }

    /**
     * Reads answerNum, fixedRewardContent, then upgradeRewardContent; readString returns null
     * where a null was written, so null fields survive the round trip.
     */
    protected AnswerTaskFinishTextBean(Parcel in) {
        answerNum = in.readString();
        fixedRewardContent = in.readString();
        upgradeRewardContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerNum);
        dest.writeString(fixedRewardContent);
        dest.writeString(upgradeRewardContent);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }

    public static final Creator<AnswerTaskFinishTextBean> CREATOR = new Creator<AnswerTaskFinishTextBean>() {
        @Override
        public AnswerTaskFinishTextBean createFromParcel(Parcel in) {
            return new AnswerTaskFinishTextBean(in);
        }

        @Override
        public AnswerTaskFinishTextBean[] newArray(int size) {
            return new AnswerTaskFinishTextBean[size];
        }
    };

    /**
     * Meant for logs; null fields print as the word null.
     */
    @Override
    public String toString() {
        return "AnswerTaskFinishTextBean{" +
                "answerNum='" + answerNum + '\'' +
                ", fixedRewardContent='" + fixedRewardContent + '\'' +
                ", upgradeRewardContent='" + upgradeRewardContent + '\'' +
                '}';
    }
}
