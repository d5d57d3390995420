/*
 * Bundles the device's system version and model with a list of log entries for one feedback
 * upload; all three are set once in the constructor.
 */
package com.renvevik.china.YoubangHealth.my.mymessage.bean;

import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.YoubangHealth.febHelp.bean.LogInfoBean;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈时一并上传的本地日志
 */
public class SaveFeedBackLogRequestParams extends BaseRequestParam {
    private String systemVersion;
    private String systemModel;
    private ArrayList<LogInfoBean> logList;

    public SaveFeedBackLogRequestParams(String systemVersion, String systemModel, ArrayList<LogInfoBean> logList) {
        this.systemVersion = systemVersion;
        this.systemModel = systemModel;
        // Keeps the caller's list reference rather than a copy, so entries added or removed
        // afterwards are seen by this object.
        this.logList = logList;
    }

}
