// Stand-in for JSONUtils of the Alibaba Cloud push SDK (not served): a plain stand-in.
package com.alibaba.sdk.android.push.common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JSONUtils {

    /** 一层的键值表，嵌套的对象以其 JSON 文本为值；null 得到空表 */
    public static Map<String, String> toMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.isNull(key) ? null : String.valueOf(json.opt(key)));
        }
        return map;
    }
}
