/*
 * Copies one asset into a directory on disk, overwriting any file with the same name, and reports
 * the result as a boolean.
 */
package com.renvevik.china.common.asm;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 里的文件复制到指定目录
 */
public class AssetsFileUtil {

    /**
     * @param assetName assets 中的文件名，复制后同名
     * @param dirPath   目标目录，不存在时创建
     * @return 复制成功（asset 不存在时为 false）
     */
    public static boolean putAssetsToSDCard(Context context, String assetName, String dirPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // The mkdirs result is not checked; if creation fails, opening the
                // FileOutputStream throws and the method returns false.
                dir.mkdirs();
            }
            in = context.getAssets().open(assetName);
            // The output file is opened only after the asset opens, so a missing asset leaves no
            // empty file behind.
            out = new FileOutputStream(new File(dir, assetName));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The streams are closed on success and failure alike, and errors from closing are
            // ignored.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
