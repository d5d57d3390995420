/*
 * Task data extended with a health-partner prompt: a title, a description, the partner's name and
 * photo path, a guide text and two 0/1 flags. It is Parcelable, so it can be passed between
 * Android components. The parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them. Only these seven fields go through the parcel; nothing declared in
 * TaskInfo is written or read here.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvevik.china.YoubangHealth.group.bean.TaskInfo;

public class GrowthPlanSupernatantBean extends TaskInfo implements Parcelable {
    private String title;     // 标题
    private String description;  // 描述
    private int isExistHealthPartner;       // 1：有健康伙伴，0：没有健康伙伴
    private String healthPartnerName;      // 健康伙伴名称
    private String photoPath;   //健康伙伴头像地址
    private String guideInfo;    // 指导语
    private int isShowSupernatant;   // 健康伙伴是否显示过悬浮框   0没，1是

    /**
     * Empty constructor for building the object in code and filling it through the setters.
     */
    public GrowthPlanSupernatantBean() {

    }

    /**
     * Reads strings and ints in the same order writeToParcel wrote them. A field added here must
     * be written at the same position in writeToParcel, or every field after it is read from the
     * wrong slot.
     */
    protected GrowthPlanSupernatantBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        isExistHealthPartner = in.readInt();
        healthPartnerName = in.readString();
        photoPath = in.readString();
        guideInfo = in.readString();
        isShowSupernatant = in.readInt();
    }

    /**
     * Android rebuilds a Parcelable through its public static CREATOR field, so the field has to
     * keep this exact name. createFromParcel delegates to the parcel constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<GrowthPlanSupernatantBean> CREATOR = new Creator<GrowthPlanSupernatantBean>() {
        @Override
        public GrowthPlanSupernatantBean createFromParcel(Parcel in) {
            return new GrowthPlanSupernatantBean(in);
        }

        @Override
        public GrowthPlanSupernatantBean[] newArray(int size) {
            return new GrowthPlanSupernatantBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsExistHealthPartner() {
        return isExistHealthPartner;
    }

    public void setIsExistHealthPartner(int isExistHealthPartner) {
        this.isExistHealthPartner = isExistHealthPartner;
    }

    public String getHealthPartnerName() {
        return healthPartnerName;
    }

    public void setHealthPartnerName(String healthPartnerName) {
        this.healthPartnerName = healthPartnerName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getGuideInfo() {
        return guideInfo;
    }

    public void setGuideInfo(String guideInfo) {
        this.guideInfo = guideInfo;
    }

    public int getIsShowSupernatant() {
        return isShowSupernatant;
    }

    public void setIsShowSupernatant(int isShowSupernatant) {
        this.isShowSupernatant = isShowSupernatant;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(isExistHealthPartner);
        dest.writeString(healthPartnerName);
        dest.writeString(photoPath);
        dest.writeString(guideInfo);
        dest.writeInt(isShowSupernatant);
    }
}
