package com.renvevik.china.common.burying;

/**
 * 通知 ali tag 名称
 */
public class AliTag {
    //ali 标签名称
    private String aliTag;

    public String getAliTag() {
        return aliTag;
    }

    /**
     * Sent on the event bus. The receiver binds this name to the most recently created activity.
     */
    public void setAliTag(String aliTag) {
        this.aliTag = aliTag;
    }


}
