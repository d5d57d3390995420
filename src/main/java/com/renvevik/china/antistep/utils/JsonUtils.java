package com.renvevik.china.antistep.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Gson 的薄封装。org.json 的对象按其自身的 JSON 文本输出。
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        if (object instanceof JSONObject || object instanceof JSONArray) {
            return object.toString();
        }
        return GSON.toJson(object);
    }

    /**
     * @param type 目标类型，如 new TypeToken&lt;DeviceDataUpload&gt;(){}.getType()
     * @return 解析结果（调用处自行强转）；空串或 null 得到 null
     */
    public static Object toObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
