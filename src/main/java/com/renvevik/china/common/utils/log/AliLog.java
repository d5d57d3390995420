/*
 * Turns a builder's key/value parameters into one SDK Log record. The subclass hook onCreate runs
 * first, then every entry of the passed map is copied into the record as a content field.
 */
package com.renvevik.china.common.utils.log;

import com.renvevik.china.common.utils.log.aia.BaseAIALog;
import com.aliyun.sls.android.sdk.model.Log;

import java.util.HashMap;
import java.util.Set;

public abstract class AliLog extends BaseAIALog<Log> {

    @Override
    protected Log create(HashMap<String, String> logParams) {
        onCreate(logParams);
        Log log = new Log();
        Set<String> set = logParams.keySet();
        for (String key : set) {
            log.PutContent(key, logParams.get(key));
        }
        return log;
    }

    protected abstract void onCreate(HashMap<String, String> logParams);
}
