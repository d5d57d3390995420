/*
 * Base for request parameter objects whose toString, and so toLogStr, renders the subclass's
 * fields as Gson JSON.
 */
package com.renvevik.china.common.base;

import com.google.gson.Gson;

/**
 * 请求参数顶层类
 */

public class BaseRequestParam {

    @Override
    public String toString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String toLogStr() {
        return toString();
    }

}
