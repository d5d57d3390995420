/*
 * Opens the app's SQLCipher-encrypted database and creates its four tables for step counts, sleep
 * records, sync times and alarm settings. Callers open it with the password from SaveManager.
 * isVivoDeleteDbFaild tries that open once and deletes the file if it fails, so the next open
 * starts from an empty database through onCreate.
 */
package com.renvevik.china.common.utils;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.io.File;

/**
 * 加密的本地库（SQLCipher，密码为 SaveManager 中的 dab）：每日步数、睡眠记录、闹钟、同步时间
 */
public class MyHelper extends SQLiteOpenHelper {

    /**
     * Changing this name makes the app use a new, empty database file.
     */
    public static final String DB_NAME = "YoubangHealth.db";
    private static final int DB_VERSION = 1;

    private final Context context;

    public MyHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist; no column other than _id has
        // constraints, and tables that already exist are left as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS NewStepRecord(_id INTEGER PRIMARY KEY AUTOINCREMENT, fstepDate TEXT, fstepNum INTEGER, fstepMinutes INTEGER, fstepDistance REAL, fstepCor REAL, flog INTEGER, fuserid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NewSleepRecord(_id INTEGER PRIMARY KEY AUTOINCREMENT, fsleepStartDt TEXT, sleepEndDt TEXT, flog TEXT, fsleepDate TEXT, fuserid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TempTime(_id INTEGER PRIMARY KEY AUTOINCREMENT, updateTime TEXT, sleepTime TEXT, stepCount INTEGER, otherCount INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AlarmTime(_id INTEGER PRIMARY KEY AUTOINCREMENT, openType TEXT, setting TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * vivo X9 上换密码后旧库打不开、也删不掉：打不开时删除库文件，下次使用时重建
     */
    public void isVivoDeleteDbFaild(Context activity) {
        File dbFile = context.getDatabasePath(DB_NAME);
        // With no file there is nothing to check; onCreate will build the database on first open.
        if (!dbFile.exists()) {
            return;
        }
        try {
            // Opening with the current password is the test: if it does not match, SQLCipher
            // throws and the file is deleted.
            SQLiteDatabase db = getWritableDatabase(SaveManager.getInstance().getDab());
            // Closed right away, because this call only checks that the file opens.
            db.close();
        } catch (Exception e) {
            Logger.e("MyHelper", "open db failed, delete it: " + e);
            context.deleteDatabase(DB_NAME);
        }
    }
}
