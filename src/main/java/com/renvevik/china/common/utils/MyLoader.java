/*
 * Wraps the Universal-Image-Loader singleton. Constructing an instance initialises the loader with
 * default settings if nothing has initialised it yet. The methods hand out the loader, clear its
 * caches and total the disk cache size by walking its directory.
 */
package com.renvevik.china.common.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Universal-Image-Loader 的入口（首次使用时初始化），以及其缓存的大小和清理
 */
public class MyLoader {

    private final Context context;

    public MyLoader(Context context) {
        // The application context lives as long as the process, so the loader does not keep an
        // Activity alive.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // ImageLoader is process-wide; checking first means only the first MyLoader configures it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public ImageLoader loadImage() {
        return ImageLoader.getInstance();
    }

    /**
     * 清除内存缓存和磁盘缓存
     */
    public void deleteAll() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * @return 磁盘缓存大小（KB）
     */
    public long getSize() {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        // Integer division drops the remainder: 1500 bytes reports 1 KB.
        return size(dir) / 1024;
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null on an I/O error, and such a directory counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
