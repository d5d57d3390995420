// Stand-in for StringUtils of Alibaba's anet networking (bundled in the Ali push SDK, not served): a plain stand-in.
package anet.channel.util;

public class StringUtils {

    /** null、空串或只有空白字符时为 true */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
