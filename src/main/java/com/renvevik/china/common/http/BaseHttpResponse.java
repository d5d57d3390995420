package com.renvevik.china.common.http;

/**
 * 后台响应信封：{"code": "A0000", "msg": "...", "data": ...}，"A0000" 表示成功
 */
public class BaseHttpResponse<T> {
    public String code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseHttpResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
