/*
 * Treats null, the empty string and the literal text "null" as empty; any other string, including
 * whitespace, is not.
 */
package com.renvevik.china.common.utils;

import android.text.TextUtils;

public class JSONStringUtil {

    public static boolean isEmpty(String str) {
        if (str == null || TextUtils.isEmpty(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }
}
