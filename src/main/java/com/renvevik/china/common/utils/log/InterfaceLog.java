/*
 * Builder for request logs. Fluent setters store request details as named parameters, requestStart
 * and requestEnd time the call, and onCreate adds a type field that defaults to INTERFACE.
 */
package com.renvevik.china.common.utils.log;

import java.util.HashMap;

public class InterfaceLog extends AliLog {

    private long requestTime;
    /**
     * Can be replaced through setWebviewLogType. The value is written only when the record is
     * created, so it can change any time before then.
     */
    private String mType = "INTERFACE";

    public InterfaceLog methodName(String name) {
        mLogParams.put("methodName", name);
        return this;
    }

    public InterfaceLog errorCode(String errorCode) {
        mLogParams.put("errorCode", errorCode);
        return this;
    }

    public InterfaceLog errorMsg(String errorMsg) {
        mLogParams.put("errorMsg", errorMsg);
        return this;
    }

    public InterfaceLog exception(String exception) {
        mLogParams.put("exception", exception);
        return this;
    }

    public InterfaceLog returnData(String returnData) {
        mLogParams.put("returnData", returnData);
        return this;
    }

    public InterfaceLog innerParame(String innerParame) {
        mLogParams.put("innerParame", innerParame);
        return this;
    }

    public InterfaceLog requestHeaders(String requestHeaders) {
        mLogParams.put("requestHeaders", requestHeaders);
        return this;
    }

    public InterfaceLog requestUrl(String url) {
        mLogParams.put("url", url);
        return this;
    }

    public void requestStart() {
        requestTime = System.currentTimeMillis();
    }

    /**
     * costTime is the milliseconds elapsed since requestStart; for example, a start at 1000 and an
     * end at 1250 gives "250". Without requestStart the base is 0, so the value is the whole
     * current epoch time.
     */
    public InterfaceLog requestEnd() {
        mLogParams.put("costTime",
                System.currentTimeMillis() - requestTime + "");
        return this;
    }

    @Override
    protected void onCreate(HashMap<String, String> logParams) {
        mLogParams.put("type", mType);
    }

    public void setWebviewLogType(String type) {
        mType = type;
    }
}
