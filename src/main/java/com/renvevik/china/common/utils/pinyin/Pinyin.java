/*
 * Converts Chinese text to pinyin with pinyin4j, one character at a time, using one shared output
 * format: lowercase, no tones, v for ü. Every public method goes through spell. spell takes the
 * first reading of a character and falls back to the character itself when pinyin4j gives none or
 * throws. The full-spelling method can also keep only the first letter of each character's result.
 */
package com.renvevik.china.common.utils.pinyin;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音（小写、不带声调，多音字取第一个读音）；非汉字原样保留
 */
public class Pinyin {

    private static final Pinyin INSTANCE = new Pinyin();
    private final HanyuPinyinOutputFormat format;

    private Pinyin() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static Pinyin getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * 全拼，如 "张三" -> "zhangsan"
     */
    public String getNameSpellWithout(String name) {
        return getNameSpellWithout(name, false);
    }

    /**
     * @param initials true 时只取每个字拼音的首字母，如 "张三" -> "zs"
     */
    public String getNameSpellWithout(String name, boolean initials) {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            String spell = spell(name.charAt(i));
            // Non-Chinese characters pass through unchanged, so with initials set, "张A" gives
            // "zA".
            sb.append(initials && spell.length() > 0 ? spell.substring(0, 1) : spell);
        }
        return sb.toString();
    }

    /**
     * 只把第一个字转成拼音，如 "张三" -> "zhang"；空串得到空串
     */
    public String translateFirstChar(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        return spell(name.charAt(0));
    }

    /**
     * Package-private per-character step shared by both conversion methods.
     */
    String spell(char c) {
        try {
            // pinyin4j returns null for non-Chinese characters and can throw for a bad format
            // combination; both cases end in the fallback below.
            String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (spells != null && spells.length > 0) {
                // Only the first reading is used, so a character with several readings always maps
                // to the same spelling, whatever the context.
                return spells[0];
            }
        } catch (Exception ignored) {
        }
        return String.valueOf(c);
    }
}
