/*
 * Share request data (url, target platforms, base64 image, text and tracking fields) that can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor use
 * the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.renvevik.china.common_ui.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseShareConfig implements Parcelable {
    public String url;
    public List<String> platforms;//平台
    public String imgBase64;//图片编码base64
    public int type;//类型
    public String title;
    public String content;
    public String copyContent;
    public String dataTrackingStr;//数据埋点
    public int shareType; // 分享类型
    public int needPersonal;//是否需要个人中心分享埋点

    public BaseShareConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order: imgBase64 comes after dataTrackingStr. A new field must be added at the same position
     * in both methods.
     */
    public BaseShareConfig(Parcel in) {
        url = in.readString();
        platforms = in.createStringArrayList();
        title = in.readString();
        content = in.readString();
        copyContent = in.readString();
        dataTrackingStr = in.readString();
        imgBase64 = in.readString();
        type = in.readInt();
        shareType = in.readInt();
        needPersonal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeStringList(platforms);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(copyContent);
        dest.writeString(dataTrackingStr);
        dest.writeString(imgBase64);
        dest.writeInt(type);
        dest.writeInt(shareType);
        dest.writeInt(needPersonal);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<BaseShareConfig> CREATOR = new Creator<BaseShareConfig>() {
        @Override
        public BaseShareConfig createFromParcel(Parcel in) {
            return new BaseShareConfig(in);
        }

        @Override
        public BaseShareConfig[] newArray(int size) {
            return new BaseShareConfig[size];
        }
    };
}
