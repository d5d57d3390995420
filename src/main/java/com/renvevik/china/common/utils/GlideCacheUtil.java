/*
 * A process-wide singleton that empties Glide's memory and disk caches, choosing threads based on
 * where it is called from.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 缓存清理
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存（须在主线程）和磁盘缓存（须在后台线程）
     */
    public void clearImageAllCache(final Context context) {
        try {
            // Glide requires clearMemory on the main thread and clearDiskCache off it; when called
            // from a background thread, only the disk cache is cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            // Failures are only logged; the caller is not told.
            e.printStackTrace();
        }
    }
}
