/*
 * Collects timestamped steps into one record. Each writeLog appends a new line with the "KYH_"
 * prefix, local time and text, then replaces the StepLog entry with all text so far, so two writes
 * leave both lines in it. onCreate tags the record STEP.
 */
package com.renvevik.china.common.utils.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class StepLog extends AliLog {
    private SimpleDateFormat mSimpleDataFormat;

    private StringBuffer stepData;

    public StepLog() {
        mSimpleDataFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        stepData = new StringBuffer();
    }

    public void writeLog(String stepLog) {
        stepData.append("\n").append("KYH_").append(mSimpleDataFormat
                .format(new Date()))
                .append(":" + stepLog);
        mLogParams.put("StepLog", stepData.toString());
    }

    @Override
    protected void onCreate(HashMap<String, String> logParams) {
        mLogParams.put("type", "STEP");
    }
}
