package com.renvevik.china.YoubangHealth.my.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Button and landing-page configuration for one benefit, held in
 * MemberBenefitsBean.rightActionDto. presentationType is 0 for image, 1 for url and 2 for image
 * with text, per the field comment.
 */
public class RightActionBean implements Parcelable {

    /**
     *         presentationType 展现类型 0图，1url，2图文
     *         buttonOneName 一级按钮文字名称
     *         oneInternalUrl 一级按钮内链跳转URL（原生权益页面）
     *         buttonOneLandingPage 一级按钮跳转落地页（权益详情页面）
     *         buttonTwoName 二级按钮文字名称
     *         buttonTwoLandingPage 二级按钮跳转落地页（权益详情页面）
     *
     */
    private int presentationType;

    /**
     * 图文内容
     */
    private String presentationText;

    /**
     * 一级按钮文字名称
     */
    private String buttonOneName;
    /**
     * 一级按钮内链跳转URL
     */
    private String oneInternalUrl;
    /**
     * 一级按钮跳转落地页
     */
    private String buttonOneLandingPage;
    /**
     * 二级按钮文字名称
     */
    private String buttonTwoName;
    /**
     * 二级按钮跳转落地页（权益详情页面）
     */
    private String buttonTwoLandingPage;

    /**
     * url 图片地址
     */
    private String presentationSrc;

    public String getPresentationSrc() {
        return presentationSrc;
    }

    public void setPresentationSrc(String presentationSrc) {
        this.presentationSrc = presentationSrc;
    }

    public String getPresentationText() {
        return presentationText;
    }

    public void setPresentationText(String presentationText) {
        this.presentationText = presentationText;
    }

    /**
     * Reads must match writeToParcel exactly in both order and type: one int, then buttonOneName,
     * oneInternalUrl, buttonOneLandingPage, buttonTwoName, buttonTwoLandingPage, presentationText
     * and presentationSrc. A Parcel
     * carries no field names, so swapping two reads silently puts values into the wrong fields.
     */
    protected RightActionBean(Parcel in) {
        presentationType = in.readInt();
        buttonOneName = in.readString();
        oneInternalUrl = in.readString();
        buttonOneLandingPage = in.readString();
        buttonTwoName = in.readString();
        buttonTwoLandingPage = in.readString();
        presentationText = in.readString();
        presentationSrc = in.readString();
    }

    public static final Creator<RightActionBean> CREATOR = new Creator<RightActionBean>() {
        @Override
        public RightActionBean createFromParcel(Parcel in) {
            return new RightActionBean(in);
        }

        @Override
        public RightActionBean[] newArray(int size) {
            return new RightActionBean[size];
        }
    };

    /**
     * Raw value, 0, 1 or 2 per the field comment. Other values are passed through unchanged.
     */
    public int getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(int presentationType) {
        this.presentationType = presentationType;
    }

    public String getButtonOneName() {
        return buttonOneName;
    }

    public void setButtonOneName(String buttonOneName) {
        this.buttonOneName = buttonOneName;
    }



    public String getOneInternalUrl() {
        return oneInternalUrl;
    }

    public void setOneInternalUrl(String oneInternalUrl) {
        this.oneInternalUrl = oneInternalUrl;
    }

    public String getButtonOneLandingPage() {
        return buttonOneLandingPage;
    }

    public void setButtonOneLandingPage(String buttonOneLandingPage) {
        this.buttonOneLandingPage = buttonOneLandingPage;
    }

    public String getButtonTwoName() {
        return buttonTwoName;
    }

    public void setButtonTwoName(String buttonTwoName) {
        this.buttonTwoName = buttonTwoName;
    }

    public String getButtonTwoLandingPage() {
        return buttonTwoLandingPage;
    }

    public void setButtonTwoLandingPage(String buttonTwoLandingPage) {
        this.buttonTwoLandingPage = buttonTwoLandingPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int first, then the seven strings, in the order the Parcel constructor reads them.
     * Changing either side alone shifts and corrupts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presentationType);
        dest.writeString(buttonOneName);
        dest.writeString(oneInternalUrl);
        dest.writeString(buttonOneLandingPage);
        dest.writeString(buttonTwoName);
        dest.writeString(buttonTwoLandingPage);
        dest.writeString(presentationText);
        dest.writeString(presentationSrc);
    }
}
