/*
 * Upload entry points; the second form also reports the outcome.
 */
package com.renvevik.china.common.utils.log.aia;

/**
 * 日志上传
 */
public interface ILogHandler {
    void upload(AIALog builder);

    void upload(AIALog builder, ICallBack callBack);
}
