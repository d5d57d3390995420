/*
 * Masks personal data for display by keeping a few leading or trailing characters and replacing
 * the middle with asterisks: phone numbers, 18-character ID numbers, bank card numbers and names.
 * Every method is static and shares no state. The phone, ID and card maskers return an empty
 * string for null, empty or wrong-length input. The two name maskers follow different rules:
 * desensitizationName keeps the first letter of each English word except the last, while
 * desensitizationNames routes to an English or a Chinese helper by the name's first character.
 */
package com.renvevik.china.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 脱敏工具类
 */
public class DesensitizationUtil {

    /**
     * Matches one or more ASCII letters and nothing else; used through String.matches, so the
     * whole name must be letters with no spaces.
     */
    private static String regexS = "[a-zA-Z]+";

    /**
     * 手机号脱敏
     *
     * @param phone 手机号
     */
    public static String desensitizationPhone(String phone) {
        if (TextUtils.isEmpty(phone) || (!TextUtils.isEmpty(phone) && phone.length() != 11)) {
            return "";
        }
        // Keeps characters 0-2 and 7-10, so 13812345678 becomes 138****5678.
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    /**
     * 身份证脱敏
     *
     * @param idCard 身份证号
     */
    public static String desensitizationIdentityCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || (!TextUtils.isEmpty(idCard) && idCard.length() != 18)) {
            return "";
        }
        // Keeps the first four and the last three characters with eleven asterisks between them,
        // so the result stays 18 long (4 + 11 + 3).
        String head = idCard.substring(0, 4);
        String tail = idCard.substring(15);
        for (int i = 0; i < 11; i++) {
            head = head + "*";
        }
        return head + tail;
    }

    /**
     * 银行卡脱敏
     *
     * @param bankCard 银行卡号
     */
    public static String desensitizationBankCard(String bankCard) {
        if (TextUtils.isEmpty(bankCard) || (!TextUtils.isEmpty(bankCard) && bankCard.length() <= 10)) {
            return "";
        }
        // Keeps the first six and last four digits and writes one asterisk per digit between them,
        // so the length is kept; a 16-digit card gets 6 asterisks (i runs from 6 to 11).
        String head = bankCard.substring(0, 6);
        String tail = bankCard.substring(bankCard.length() - 4);
        for (int i = 6; i < bankCard.length() - 4; i++) {
            head = head + "*";
        }
        return head + tail;
    }

    public static String desensitizationName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // 判断是否为英文名字
        Pattern p = Pattern.compile("^[[A-Za-z]|\\s]+$");
        Matcher m = p.matcher(name);
        // The pattern is anchored at both ends, so find succeeds only when every character is a
        // letter, whitespace or '|'.
        if (m.find()) { // 匹配成功->英文名字
            StringBuilder sb = new StringBuilder();
            // Splits on single whitespace characters after trimming; consecutive spaces give empty
            // entries, and each of those adds only a space.
            String[] names = name.trim().split("\\s");
            // 依照数组的长度来判断要循环加*的次数
            int lenNames = names.length;
            // Every word but the last is masked to its first letter plus asterisks, so "John
            // Smith" becomes "J*** Smith"; a single word is masked itself and keeps a trailing
            // space, as in "J*** ".
            if (names.length == 1) {
                lenNames = names.length;
            } else {
                lenNames = names.length - 1;
            }
            for (int i = 0; i < lenNames; i++) {
                String string = names[i];
                StringBuilder s = new StringBuilder();
                for (int j = 0; j < string.length(); j++) {
                    if (j == 0) {
                        // 第一位字母要显示
                        s.append(string.charAt(j));
                    } else {
                        // 其余字母都变成*
                        s.append("*");
                    }
                }
                sb.append(s.toString());
                sb.append(" ");
            }
            // 只传了一个英文单词，就不用循环了
            if (names.length > 1) {
                sb.append(names[names.length - 1]);
            }
            return sb.toString();
        } else { // 中文名字
            char[] name1 = name.toCharArray();
            // A two-character name keeps only its second character behind one asterisk; longer
            // names keep the first and last characters, so five characters become first, three
            // asterisks, last, and a single character comes back unchanged.
            if (name1.length == 2) {
                return "*" + name1[1];
            }
            for (int i = 1, len = name1.length - 1; i < len; i++) {
                name1[i] = '*';
            }
            return new String(name1);
        }
    }

    /**
     * 姓名脱敏
     *
     * @param name 姓名
     */
    public static String desensitizationNames(String name) {
        // Empty input gives "" and a single character is returned as is; after that, all-letter
        // names and names whose first character encodes to one byte in the default charset (any
        // ASCII character, including digits or spaces) use the English rule, and all others use
        // the Chinese rule.
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (name.length() == 1) {
            return name;
        } else if (isAllCell(name)) {
            return getEnglishDesensitization(name);
        } else if (name.substring(0, 1).getBytes().length == 1) {
            return getEnglishDesensitization(name);
        } else {
            return getChineseDesensitization(name);
        }
    }

    /**
     * Splits on single spaces: one word comes back unmasked, two words become the first word plus
     * one asterisk ("John Smith" gives "John*"), and with three or more the first and last words
     * are kept with " *" for each middle word, so "A B C D" gives "A * *D".
     */
    private static String getEnglishDesensitization(String name) {
        // 如果是英文名字按照空格分割
        String[] split = name.split(" ");
        if (split.length == 1) {
            return split[0];
        } else if (split.length == 2) {
            return split[0] + "*";
        } else {
            String str = "";
            for (int i = 1; i < split.length - 1; i++) {
                str += " " + "*";
            }
            return split[0] + str + split[split.length - 1];
        }
    }

    /**
     * Keeps the first character; two characters become that character plus one asterisk, and
     * longer names keep first and last with one asterisk per middle character.
     */
    private static String getChineseDesensitization(String name) {
        // 如果是中文名字 保留姓 其他的字隐藏
        String head = name.substring(0, 1);
        if (name.length() == 2) {
            String substring = name.substring(1);
            if (TextUtils.isEmpty(substring)) {
                return head;
            } else {
                return head + "*";
            }
        } else {
            String tail = name.substring(name.length() - 1);
            for (int i = 1; i < name.length() - 1; i++) {
                String substring = name.substring(i, i + 1);
                if (!TextUtils.isEmpty(substring)) {
                    head = head + "*";
                }
            }
            return head + tail;
        }
    }

    /**
     * Calls String.matches on name, so it throws on null; desensitizationNames only calls it after
     * its emptiness check.
     */
    public static boolean isAllCell(String name) {
        return name.matches(regexS);
    }

}
