// Stand-in for the Aliyun Log Service Android SDK (com.aliyun.sls.android.sdk): a plain stand-in that accepts logs and drops them, sending nothing.
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    protected String mTopic;
    protected String mSource;
    protected List<Log> mContent = new ArrayList<>();

    public LogGroup(String topic, String source) {
        mTopic = topic;
        mSource = source;
    }

    public void PutLog(Log log) {
        mContent.add(log);
    }
}
