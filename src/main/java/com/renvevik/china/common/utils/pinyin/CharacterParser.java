/*
 * Singleton that returns the full, toneless pinyin of a string by delegating to Pinyin's shared
 * instance.
 */
package com.renvevik.china.common.utils.pinyin;

/**
 * 汉字转拼音（用于按字母排序和索引），如 "张三" -> "zhangsan"
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        // Pinyin.getInstance ignores its context, so passing null is fine.
        return Pinyin.getInstance(null).getNameSpellWithout(chs);
    }
}
