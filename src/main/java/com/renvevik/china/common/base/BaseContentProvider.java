/*
 * Is created by the framework as a registered content provider, and its onCreate saves the
 * application context in a static field that other code reads. Every data operation does nothing
 * and returns null or 0.
 */
package com.renvevik.china.common.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 不提供数据，只在应用启动时（早于 Application.onCreate）取得全局 Context，
 * 供 LocalManager、LogInterceptor、HttpsSSLUtils 等库代码使用。
 */
public class BaseContentProvider extends ContentProvider {

    /**
     * Null until onCreate runs; readers that run earlier see null.
     */
    public static Context context;

    @Override
    public boolean onCreate() {
        // The application context is stored, so the saved object lives as long as the process.
        context = getContext().getApplicationContext();
        // Returning true tells the framework the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
