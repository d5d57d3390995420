/*
 * Stores uploaded sensor records as JSON in one SQLite table and reads them back per user, through
 * a process-wide singleton. Each public operation opens the shared connection through a reference
 * counter and releases it in a finally block, so the first overlapping caller opens the database
 * and the last one closes it. insertListData parses the JSON only to fill the date columns and
 * keeps the raw text, which getAntiStepDataList parses back into DeviceDataUpload objects. Errors
 * are printed and swallowed rather than thrown to callers.
 */
package com.renvevik.china.antistep.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvevik.china.antistep.model.DeviceDataUpload;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DBUtils {
    private static final String TAG = "AntiStepDBUtils";

    /**
     * Counts callers currently holding mDatabase; each get must be matched by exactly one
     * closeDatabase, or the connection closes too early or never.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private SQLiteDatabase mDatabase;
    private StepDatabaseHelper stepDatabaseHelper;
    private Context context;
    private static volatile DBUtils dbUtils;

    private DBUtils(Context context) {
        this.context = context;
        if (context != null) {
            stepDatabaseHelper = new StepDatabaseHelper(context.getApplicationContext());
        }
    }

    /**
     * Double-checked locking on the volatile field; only the first call's context is used, and a
     * null one there leaves the helper unset for the life of the process.
     */
    public static DBUtils getInstance(Context context) {
        if (dbUtils == null) {
            synchronized (DBUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new DBUtils(context);
                }
            }
        }
        return dbUtils;
    }

    /**
     * db operation
     *
     * @return SQLiteDatabase
     */
    private synchronized SQLiteDatabase getWritableDatabase() {
        // Only the 0-to-1 transition opens; other callers reuse mDatabase, whichever of the two
        // getters opened it.
        if (mOpenCounter.incrementAndGet() == 1) {
            mDatabase = stepDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    private synchronized SQLiteDatabase getReadableDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            mDatabase = stepDatabaseHelper.getReadableDatabase();
        }
        return mDatabase;
    }

    private synchronized void closeDatabase() {
        // Closes only when the count returns to zero, e.g. two overlapping calls count 1, 2, 1, 0
        // and only the last release closes.
        if (mOpenCounter.decrementAndGet() == 0) {
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
    }

    public void clearData() {
        getWritableDatabase();
        try {
            // Rows inserted by insertListData get positive _id values from the INTEGER PRIMARY
            // KEY, so this empties the table; a failure is printed and the counter is still
            // released.
            mDatabase.execSQL("DELETE FROM AcclerModel WHERE _id > 0");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    /**
     * stores one uploaded data record for the given user
     *
     * @param jsonList
     */
    public void insertListData(String uuid, String jsonList) {
        // A null string is ignored without touching the connection.
        if (jsonList != null) {
            getReadableDatabase();
            mDatabase.beginTransaction();
            try {
                // A parse failure, or a null result dereferenced below, ends in the catch, leaving
                // the transaction unmarked so endTransaction rolls the insert back.
                DeviceDataUpload uploadedData = (DeviceDataUpload) JsonUtils.toObject(jsonList, new TypeToken<DeviceDataUpload>() {
                }.getType());
                String collectDate = uploadedData.collectDate;
                String uploadDate = uploadedData.uploadDate;
                String insertSql = "INSERT INTO AcclerModel (userId, collectDate, uploadDate, deviceDataUpload) VALUES (?,?,?,?)";
                mDatabase.execSQL(insertSql, new Object[]{uuid, collectDate, uploadDate, jsonList});
                mDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction has to run before closeDatabase, since the connection may close
                // once the counter reaches zero.
                mDatabase.endTransaction();
                closeDatabase();
            }
        }
    }

    /**
     * query the data stored for the given user id
     *
     * @return
     */
    public List<DeviceDataUpload> getAntiStepDataList(String userId) {
        getReadableDatabase();
        Cursor cursor = null;
        // Stays null if the query throws, so callers can get null; no matching rows gives an empty
        // list, and a parse error mid-loop returns the rows read so far.
        List<DeviceDataUpload> modelList = null;
        try {
            String sql = "SELECT * FROM AcclerModel WHERE userId = ?";
            cursor = mDatabase.rawQuery(sql, new String[]{userId});
            {
                modelList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String jsonStr = cursor.getString(cursor.getColumnIndex("deviceDataUpload"));
                    DeviceDataUpload dataUpload = (DeviceDataUpload) JsonUtils.toObject(jsonStr, new TypeToken<DeviceDataUpload>() {
                    }.getType());
                    modelList.add(dataUpload);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return modelList;
    }

    private class StepDatabaseHelper extends SQLiteOpenHelper {

        /**
         * Raising this runs onUpgrade, which drops and recreates the table, discarding every
         * stored record.
         */
        private static final int DB_VERSION = 2;

        public StepDatabaseHelper(Context context) {
            super(context, "AntiStep.db", null, DB_VERSION);
        }

        /**
         * createTime is filled by SQLite with the device's local time when a row is inserted.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //init acceleration data
            db.execSQL("CREATE TABLE IF NOT EXISTS AcclerModel(_id INTEGER PRIMARY KEY,userId TEXT,collectDate TEXT,uploadDate TEXT,deviceDataUpload TEXT,createTime TIMESTAMP default (datetime('now', 'localtime')));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //init acceleration data
            db.execSQL("DROP TABLE IF EXISTS AcclerModel;");
            db.execSQL("CREATE TABLE IF NOT EXISTS AcclerModel(_id INTEGER PRIMARY KEY,userId TEXT,collectDate TEXT,uploadDate TEXT,deviceDataUpload TEXT,createTime TIMESTAMP default (datetime('now', 'localtime')));");
        }
    }
}
