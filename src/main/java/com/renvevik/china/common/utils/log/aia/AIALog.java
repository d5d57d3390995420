package com.renvevik.china.common.utils.log.aia;

/**
 * 一条待上传的日志：收集字段，上传时生成日志服务的日志对象
 */
public abstract class AIALog {

    /**
     * @return 日志服务的日志对象（由具体的日志服务决定类型）
     */
    public abstract Object create();

    /**
     * @return 还没有收集到任何字段
     */
    public abstract boolean isEmpty();
}
