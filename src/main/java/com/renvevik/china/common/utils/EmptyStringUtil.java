/*
 * Treats null, "" and the literal text "null" all as empty.
 */
package com.renvevik.china.common.utils;

import android.text.TextUtils;

public class EmptyStringUtil {

    public static boolean isEmpty(String param) {
        if (TextUtils.isEmpty(param) || "null".equals(param)) {
            return true;
        }
        return false;
    }
}
