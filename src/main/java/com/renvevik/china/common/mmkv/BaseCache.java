/*
 * Wraps MMKV reads and writes for subclasses, each of which picks its store in getMmkvInstance.
 * Every accessor calls getMmkvInstance afresh instead of using the mmkv field. Reads and writes
 * therefore work on an instance whose own init was never called, as long as MMKV.initialize has
 * run somewhere.
 */
package com.renvevik.china.common.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储的公共读写。子类给出各自的存储（getMmkvInstance）；
 * 应用启动时调用一次 MmkvCache.init 完成 MMKV 初始化，之后所有子类都可直接读写。
 */
public abstract class BaseCache {

    protected MMKV mmkv;

    public void init(Context context) {
        MMKV.initialize(context);
        mmkv = getMmkvInstance();
    }

    public abstract MMKV getMmkvInstance();

    public String getString(String key) {
        // Missing keys read as "" here, false for booleans and 0 for ints, so an absent key cannot
        // be told apart from those stored values.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getMmkvInstance().decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        getMmkvInstance().encode(key, value);
    }

    public boolean getBoolean(String key) {
        return getMmkvInstance().decodeBool(key, false);
    }

    public void putBoolean(String key, boolean value) {
        getMmkvInstance().encode(key, value);
    }

    public int getInt(String key) {
        return getMmkvInstance().decodeInt(key, 0);
    }

    public void putInt(String key, int value) {
        getMmkvInstance().encode(key, value);
    }
}
