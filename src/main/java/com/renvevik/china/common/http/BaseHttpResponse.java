package com.renvevik.china.common.http;

/**
 * 后台响应信封：{"code": "A0000", "msg": "...", "data": ...}，"A0000" 表示成功
 */
public class BaseHttpResponse<T> {
    public String code;
    public String msg;
    public T data;

    /** 信封的 JSON 文本：调用方（如 AnswerResultActivity）用 Gson 把它再解析成自己的 bean */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }

    /** data 的 JSON 文本；没有 data 时为 "" */
    public String dataText() {
        return data == null ? "" : data.toString();
    }
}
