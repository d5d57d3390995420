/*
 * Implements both ILogHandler methods by forwarding to one abstract upload with again set to
 * false. Subclasses implement only the three-argument form and can call it with true to resend.
 */
package com.renvevik.china.common.utils.log.aia;

/**
 * 日志上传的基类：首次上传（again 为 false）交给具体的日志服务
 */
public abstract class AIALogHandler implements ILogHandler {

    @Override
    public void upload(AIALog builder) {
        // Forwards a null callback, so implementations of the abstract form must accept null.
        upload(builder, null, false);
    }

    @Override
    public void upload(AIALog builder, ICallBack callBack) {
        upload(builder, callBack, false);
    }

    /**
     * @param again 是重传（令牌过期也直接发送）
     */
    protected abstract void upload(AIALog builder, ICallBack callBack, boolean again);
}
