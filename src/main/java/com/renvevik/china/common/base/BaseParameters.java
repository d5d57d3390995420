/*
 * Wraps any bean as request parameters by serializing it to JSON with the shared Gson, logging the
 * JSON length, and storing the string AESOperator encrypts as content; failures propagate from the
 * constructor.
 */
package com.renvevik.china.common.base;

import com.renvevik.china.common.utils.AESOperator;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.Logger;

public class BaseParameters {

    private String content;


    public <T> BaseParameters(T bean) throws Exception {
            String json = GsonUtil.getGson().toJson(bean);
            Logger.e("我的参数", String.valueOf(json.length()));
            this.content = AESOperator.getInstance().encrypt(json);
    }
}
