/*
 * Keeps a singleton MMKV store with ID event_key_map, filled from the bundled asset
 * event_key_map_new.xml. On init, when the asm_version value held in the MmkvCache store is empty
 * or differs from the constant, the asset is placed in the shared_prefs folder beside filesDir. It
 * is then read back as SharedPreferences and imported into the cleared store. The version is
 * recorded afterwards, so later inits skip this work.
 */
package com.renvevik.china.common.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvevik.china.common.asm.AssetsFileUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class AsmEventKeyUtil extends BaseCache {
    private static volatile AsmEventKeyUtil mmkvCache;

    private AsmEventKeyUtil() {

    }

    public static AsmEventKeyUtil getInstance(){
        if (mmkvCache == null) {
            synchronized (AsmEventKeyUtil.class) {
                if (mmkvCache == null) {
                    mmkvCache = new AsmEventKeyUtil();
                }
            }
        }
        return mmkvCache;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        String version = MmkvCache.getInstance().getString("asm_version");
        // Any mismatch, not only an older value, triggers a reimport.
        if(TextUtils.isEmpty(version) || !version.equals("2020042410")) {
            AssetsFileUtil.putAssetsToSDCard(context, "event_key_map_new.xml", new File(context.getFilesDir(), "../shared_prefs").getAbsolutePath());
            SharedPreferences sp = context.getSharedPreferences("event_key_map_new", Context.MODE_PRIVATE);
            // Clearing first means keys absent from the new asset do not survive the import.
            mmkv.clearAll();
            mmkv.importFromSharedPreferences(sp);
            MmkvCache.getInstance().putString("asm_version", "2020042410");
        }
    }

    @Override
    public MMKV getMmkvInstance() {
        return MMKV.mmkvWithID("event_key_map");
    }
}
