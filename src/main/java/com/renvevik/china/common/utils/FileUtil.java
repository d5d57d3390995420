/*
 * Copies one file's bytes to another path in 8192-byte chunks, overwriting any existing target.
 * Errors are printed rather than thrown, so the method returns normally either way.
 */
package com.renvevik.china.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static void copyFile(String oldPath, String newPath) { //文件copy
//如果目标文件不存在，则创建
        File outFile = new File(newPath);
        // If this creation fails, the output stream below still tries to open the path, and its
        // failure is caught there.
        if (!outFile.exists()) {
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try (FileInputStream oldfile = new FileInputStream(oldPath); // 读入原文件
             FileOutputStream newfile = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[8192];
            int length;
            // 文件的读写
            while ((length = oldfile.read(buffer)) != -1) {
                newfile.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
