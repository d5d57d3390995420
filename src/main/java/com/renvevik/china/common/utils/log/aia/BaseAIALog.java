/*
 * Collects log fields in a string map and turns that map into the service's log object in create;
 * isEmpty stays true until a field is added.
 */
package com.renvevik.china.common.utils.log.aia;

import java.util.HashMap;

/**
 * 以键值对收集字段的日志
 *
 * @param <T> 日志服务的日志对象类型
 */
public abstract class BaseAIALog<T> extends AIALog {

    /**
     * Protected so subclasses can add their own fields; create hands subclasses this same map, not
     * a copy.
     */
    protected final HashMap<String, String> mLogParams = new HashMap<>();

    @Override
    public T create() {
        return create(mLogParams);
    }

    protected abstract T create(HashMap<String, String> logParams);

    @Override
    public boolean isEmpty() {
        return mLogParams.isEmpty();
    }

    /**
     * H5 页面上报的字段整体并入
     */
    public void setWebviewLog(HashMap<String, String> logParams) {
        if (logParams != null) {
            // Keys already present are overwritten by the page's values; a null map is ignored.
            mLogParams.putAll(logParams);
        }
    }
}
