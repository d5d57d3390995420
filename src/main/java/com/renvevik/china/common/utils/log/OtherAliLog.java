/*
 * Free-form record whose text and type both come from exception. onCreate adds no fields, so the
 * type is only what the caller set.
 */
package com.renvevik.china.common.utils.log;

import java.util.HashMap;

public class OtherAliLog extends AliLog {

    public OtherAliLog exception(String throwableStr, String type) {
        mLogParams.put("otherlog", throwableStr);
        mLogParams.put("type", type);
        return this;
    }

    @Override
    protected void onCreate(HashMap<String, String> logParams) {
    }

}
