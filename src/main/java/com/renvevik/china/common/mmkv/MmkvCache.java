/*
 * Lazily created singleton that backs BaseCache with MMKV's default store; AsmEventKeyUtil keeps
 * its asm_version key here.
 */
package com.renvevik.china.common.mmkv;

import com.tencent.mmkv.MMKV;

public class MmkvCache extends BaseCache{
    private static volatile MmkvCache mmkvCache;

    private MmkvCache() {

    }

    public static MmkvCache getInstance(){
        if (mmkvCache == null) {
            synchronized (MmkvCache.class) {
                if (mmkvCache == null) {
                    mmkvCache = new MmkvCache();
                }
            }
        }
        return mmkvCache;
    }


    @Override
    public MMKV getMmkvInstance() {
        return MMKV.defaultMMKV();
    }

}
