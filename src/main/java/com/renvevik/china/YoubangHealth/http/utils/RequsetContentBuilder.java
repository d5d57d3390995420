/*
 * Wraps request parameters in a JSON object under the single key "content", AES-encrypted by
 * default or sent as plain text after encryption(false); the setters return this so calls can be
 * chained before create().
 */
package com.renvevik.china.YoubangHealth.http.utils;

import com.renvevik.china.common.utils.AESOperator;

import org.json.JSONObject;

public class RequsetContentBuilder {
    private String params;
    private boolean isEncryption = true;

    public RequsetContentBuilder encryption(boolean flag) {
        isEncryption = flag;
        return this;
    }

    public RequsetContentBuilder setParams(String params){
        this.params = params;
        return this;
    }

    public JSONObject create() throws Exception {
        JSONObject object = new JSONObject();
        if (isEncryption) {
            object.put("content", AESOperator.getInstance().encrypt(params));
        } else {
            // If setParams was never called, params is null and org.json's put with null removes
            // the key, leaving an empty object.
            object.put("content",params);
        }
        return object;
    }
}
