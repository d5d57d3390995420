/*
 * Holds one shared Gson that writes characters such as <, > and & as they are rather than as
 * Unicode escapes.
 */
package com.renvevik.china.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 全局共用的 Gson
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getGson() {
        return GSON;
    }
}
