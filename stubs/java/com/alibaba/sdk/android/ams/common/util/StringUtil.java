// Stand-in for StringUtil of the Alibaba Cloud push SDK (not served): a plain stand-in.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {

    /** null 或空串时为 true */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** null、空串或只有空白字符时为 true */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
