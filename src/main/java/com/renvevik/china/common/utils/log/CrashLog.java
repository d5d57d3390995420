/*
 * Crash record: exception stores the throwable text, and onCreate tags every record with type
 * CRASH.
 */
package com.renvevik.china.common.utils.log;

import java.util.HashMap;

public class CrashLog extends AliLog {

    public CrashLog exception(String throwableStr) {
        mLogParams.put("exception", throwableStr);
        return this;
    }

    @Override
    protected void onCreate(HashMap<String, String> logParams) {
        mLogParams.put("type", "CRASH");
    }

}
