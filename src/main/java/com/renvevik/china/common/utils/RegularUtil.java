/*
 * Validates user input with precompiled patterns for passwords, mainland phone numbers and names.
 * It also has helpers that pull Chinese characters out of text, detect emoji and mask a phone
 * number.
 */
package com.renvevik.china.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegularUtil {

    public static final int PWD_CHECK_OK = 0;
    public static final int PWD_CHECK_ERR = 1;

    /**
     * 登录密码：8 到 16 位，须同时含字母和数字，只能是可见的英文字符
     */
    private static final Pattern PWD_PATTERN = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,16}$");
    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Matches one character at a time in the common CJK ideograph range, so getChinese collects
     * them one by one.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * The + requires at least one character, so an empty name fails.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^([\\u4e00-\\u9fa5]|[a-zA-Z]|[ ]|[-]|[_]|[.]|[·])+$");

    public static int pwdCheck(String pwd) {
        // The lookaheads only require a letter and a digit somewhere: "abc12345" passes,
        // "abcdefgh" fails, and a space anywhere makes it fail.
        if (pwd == null || !PWD_PATTERN.matcher(pwd).matches()) {
            return PWD_CHECK_ERR;
        }
        return PWD_CHECK_OK;
    }

    public static boolean isValidPhoneNum(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * @return 字符串中的汉字（按原顺序），没有时为空串
     */
    public static String getChinese(String str) {
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            Matcher matcher = CHINESE_PATTERN.matcher(str);
            // Example: "a中b文1" gives "中文".
            while (matcher.find()) {
                sb.append(matcher.group());
            }
        }
        return sb.toString();
    }

    /**
     * 注意返回值：文本中含有表情（emoji 等补充平面字符或符号）时返回 true，调用处据此拒绝输入
     */
    public static boolean noContainsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Works on UTF-16 units, so any character outside the Basic Multilingual Plane shows
            // up as a surrogate and is caught by the first test; null counts as no emoji.
            char c = str.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * 姓名只能由汉字、字母、空格及 - _ . · 组成
     */
    public static boolean checkName(String name) {
        return name != null && NAME_PATTERN.matcher(name).matches();
    }

    /**
     * 13812345678 -> 138****5678；不足 11 位原样返回
     */
    public static String phoneNumEncryption(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters around four stars; a 12-character string
        // also gets four stars, so five middle characters are dropped.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
