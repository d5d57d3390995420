/*
 * Outcome of one upload; the crash service deletes its file in onSuccess.
 */
package com.renvevik.china.common.utils.log.aia;

/**
 * 日志上传结果
 */
public interface ICallBack {
    void onSuccess();

    void onFailure();
}
