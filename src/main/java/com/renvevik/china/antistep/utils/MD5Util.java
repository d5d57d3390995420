/*
 * Computes the MD5 digest of a byte array and returns it as hex text.
 */
package com.renvevik.china.antistep.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * @param upperCase true 输出大写十六进制，false 输出小写
     * @return 32 位十六进制的 MD5 摘要
     */
    public static String toMd5(byte[] bytes, boolean upperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5 = digest.digest(bytes);
            StringBuilder sb = new StringBuilder(md5.length * 2);
            for (byte b : md5) {
                // b & 0xff turns the signed byte into 0 to 255 so the format prints two digits;
                // byte -1 becomes 255, printed as "FF" or "ff".
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Failures are rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
