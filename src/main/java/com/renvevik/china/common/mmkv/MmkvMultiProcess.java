/*
 * Lazily created singleton that backs BaseCache with the MMKV store multiProcessKV, opened in
 * multi-process mode so several app processes can share it.
 */
package com.renvevik.china.common.mmkv;

import com.tencent.mmkv.MMKV;

public class MmkvMultiProcess extends BaseCache {
    /**
     * Fixed ID, so every call to getMmkvInstance opens the same store.
     */
    private static String mapID = "multiProcessKV";
    private static volatile MmkvMultiProcess mmkvCache;

    private MmkvMultiProcess() {

    }

    public static MmkvMultiProcess getInstance(){
        if (mmkvCache == null) {
            synchronized (MmkvMultiProcess.class) {
                if (mmkvCache == null) {
                    mmkvCache = new MmkvMultiProcess();
                }
            }
        }
        return mmkvCache;
    }

    @Override
    public MMKV getMmkvInstance() {
        return MMKV.mmkvWithID(mapID, MMKV.MULTI_PROCESS_MODE);
    }
}
