/*
 * Wraps one encrypted SQLCipher database, opened through MyHelper with a password from
 * SaveManager, and reads and writes the NewStepRecord, NewSleepRecord, AlarmTime and TempTime
 * tables, mostly filtered by the user id SaveManager reports. Each data method borrows the shared
 * connection from the static instance, does its work, and on its normal path hands it back through
 * closeDatabase, so the open counter, not the individual method, decides when the connection is
 * actually opened and closed. Step and sleep rows are written with flog 0; the upload queries
 * collect flog-0 rows, and query_delete_All and delete_sleep later set flog to 1 and prune old
 * flagged rows once a table holds more than 500 rows. TempTime carries bookkeeping values that
 * delete_sleep, the sleepTemp methods and get_sleepTemp read and write.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.content.ContentValues;
import android.content.Context;

import com.renvevik.china.YoubangHealth.action.sleep.bean.AlarmBean;
import com.renvevik.china.YoubangHealth.action.sleep.bean.UploadSleepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.StepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.stepservice.sleep.SleepDataUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.apache.commons.lang.StringUtils;

/**
 * Database Util
 */

public class DatabaseUtil {

    /**
     * Builds connections from the password; one helper per DatabaseUtil object.
     */
    private MyHelper myHelper;
    /**
     * Connection shared by every borrower while mOpenCounter is above zero; it is replaced only
     * when a borrow raises the count from zero to one.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Number of outstanding borrows: each get*Database call adds one and each closeDatabase call
     * subtracts one, so the two must be paired or the connection either stays open or closes under
     * another borrower.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private static DatabaseUtil instance;
    /**
     * Cached password, filled lazily by getDabPassword.
     */
    private String mDabPassword = null;

    /**
     * The data methods route connections through the static instance rather than through this
     * object, so even a separately constructed DatabaseUtil shares the singleton's counter and
     * connection.
     */
    public DatabaseUtil(Context context) {
        myHelper = new MyHelper(context);
    }

    private static synchronized void initializeInstance(Context context) {
        if (instance == null)
            instance = new DatabaseUtil(context);
    }

    /**
     * Creates the singleton on the first call; the Context passed on later calls is ignored
     * because instance is already set.
     */
    public static synchronized DatabaseUtil getInstance(Context context) {
        if (instance == null)
            initializeInstance(context);
        return instance;
    }

    /**
     * Only the borrow that moves the count from 0 to 1 opens a connection; later borrows get the
     * same object whatever mode they asked for. If a reader already holds the connection, a writer
     * receives the reader's connection until the count falls back to zero. The counter is
     * incremented before the helper call, so if opening throws the count stays raised.
     */
    private synchronized SQLiteDatabase getWritableDatabase(String password) {
        if (mOpenCounter.incrementAndGet() == 1) {
            mDatabase = myHelper.getWritableDatabase(password);
        }
        return mDatabase;
    }

    /**
     * Same counting rule as getWritableDatabase; the first borrower's mode decides which kind of
     * connection everyone shares.
     */
    private synchronized SQLiteDatabase getReadableDatabase(String password) {
        if (mOpenCounter.incrementAndGet() == 1) {
            mDatabase = myHelper.getReadableDatabase(password);
        }
        return mDatabase;
    }

    /**
     * Closes only when the last borrow is returned (count 1 to 0). mDatabase is not cleared, but
     * the next borrow from zero reopens it.
     */
    private synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            if (mDatabase != null) {
                mDatabase.close();
            }
        }
    }

    /**
     * A null, empty or whitespace-only value triggers a reload from SaveManager, so the lookup
     * repeats on every call until SaveManager returns a non-blank password.
     */
    private String getDabPassword() {
        if (StringUtils.isBlank(mDabPassword)) {
            mDabPassword = SaveManager.getInstance().getDab();
        }
        return mDabPassword;
    }

    /**
     * Adds one row with flog 0, which makes it eligible for query_upload_step. Exceptions from
     * execSQL reach the caller, but the finally block still returns the connection.
     */
    public void Insert_STEP(StepBean stepBean) throws Exception {
        SQLiteDatabase db = instance.getWritableDatabase(getDabPassword());
        try {
            String sql = "insert into NewStepRecord(fstepDate,fstepNum,fstepMinutes,fstepDistance,fstepCor,flog,fuserid) values ('" + stepBean.fstepDate + "' ,"
                    + stepBean.fallStepNum + " ," + stepBean.fallStepMinutes + " ,"
                    + stepBean.fallStepDistance + "," + stepBean.fallStepCor
                    + ",0,'" + SaveManager.getInstance().getUserId() + "'" + ")";
            db.execSQL(sql);
        } finally {
            instance.closeDatabase();
        }
    }

    /**
     * Looks up rows by exact fstepDate and current user; if several match, the last one read
     * overwrites the earlier ones, and with no match a fresh, unfilled StepBean is returned.
     * Errors are only printed.
     */
    public StepBean queryData(String date) {
        StepBean stepBean = new StepBean();
        SQLiteDatabase db = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = null;
        try {
            cursor = db.query("NewStepRecord", null, "fstepDate = ? and fuserid = ? ", new String[]{date, SaveManager.getInstance().getUserId()}, null, null, null);
            while (cursor.moveToNext()) {
                cursor.getInt(cursor.getColumnIndex("_id"));
                String fstepDate = cursor.getString(cursor.getColumnIndex("fstepDate"));
                int fstepNum = cursor.getInt(cursor.getColumnIndex("fstepNum"));
                int fstepMinutes = cursor.getInt(cursor.getColumnIndex("fstepMinutes"));
                Double fstepDistance = cursor.getDouble(cursor.getColumnIndex("fstepDistance"));
                Double fstepCor = cursor.getDouble(cursor.getColumnIndex("fstepCor"));

                stepBean.fstepDate = fstepDate;
                stepBean.fallStepNum = fstepNum;
                stepBean.fallStepMinutes = fstepMinutes;
                stepBean.fallStepDistance = fstepDistance;
                stepBean.fallStepCor = fstepCor;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            instance.closeDatabase();
        }
        return stepBean;
    }

    /**
     * Rewrites the four measures of the rows keyed by fstepDate and current user; fstepDate and
     * flog are left as they are, and when nothing matches the table is unchanged and the caller is
     * not told.
     */
    public void update_STEP(StepBean stepBean) throws Exception {
        SQLiteDatabase db = instance.getWritableDatabase(getDabPassword());

        try {
            ContentValues values = new ContentValues();
            values.put("fstepNum", stepBean.fallStepNum);
            values.put("fstepMinutes", stepBean.fallStepMinutes);
            values.put("fstepDistance", stepBean.fallStepDistance);
            values.put("fstepCor", stepBean.fallStepCor);
            db.update("NewStepRecord", values, "fstepDate = ? and fuserid = ?", new String[]{stepBean.fstepDate, SaveManager.getInstance().getUserId()});
        } finally {
            instance.closeDatabase();
        }

    }

    /**
     * Builds today's totals plus a per-hour breakdown for the current user by comparing fstepDate
     * as text between today's yyyyMMdd followed by 00 and by 24.
     */
    public StepBean queryToday_STEP() {
        SQLiteDatabase database = null;
        try {
            // If opening throws, database stays null; the later rawQuery then fails inside the
            // second try and a StepBean with no hourly slots is returned. closeDatabase still
            // runs, balancing the increment that happened before the failed open.
            database = instance.getReadableDatabase(getDabPassword());
        } catch (Exception e) {
            Logger.i("数据库", "queryToday_STEP: " + e.getMessage());
        }


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String ymd = simpleDateFormat.format(new Date());
        String endSelectDay = ymd + "24";
        String beginSelectDay = ymd + "00";
        StepBean bean = new StepBean();
        String sql = "select * from NewStepRecord where fstepDate >= '" + beginSelectDay + "' and fstepDate <= '" + endSelectDay + "' and fuserid = '" + SaveManager.getInstance().getUserId() + "'";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            // Pre-fills 24 zero slots labelled "0" to "23" so that every hour has an entry even
            // without a row, and list index equals hour.
            for (int i = 0; i < 24; i++) {
                StepBean.Stepnum num = new StepBean.Stepnum();
                num.stepnum = 0;
                num.date = "" + i;
                bean.sp.add(num);
            }
            while (cursor.moveToNext()) {
                String fstepDate = cursor.getString(cursor.getColumnIndex("fstepDate"));
                int fstepNum = cursor.getInt(cursor.getColumnIndex("fstepNum"));
                int fstepMinutes = cursor.getInt(cursor.getColumnIndex("fstepMinutes"));
                Double fstepDistance = cursor.getDouble(cursor.getColumnIndex("fstepDistance"));
                Double fstepCor = cursor.getDouble(cursor.getColumnIndex("fstepCor"));
                bean.fstepDate = fstepDate;
                bean.fallStepNum += fstepNum;
                bean.fallStepMinutes += fstepMinutes;
                bean.fallStepDistance += fstepDistance;
                bean.fallStepCor += fstepCor;
                // The last two digits select the slot: an fstepDate ending in 13 gives parseInt %
                // 100 = 13, so slot 13 receives that row's count (assigned, not added). A value
                // ending in 24 would index past the 24 slots; the catch then ends processing and
                // the totals are returned without the scaling below.
                bean.sp.get(Integer.parseInt(fstepDate) % 100).stepnum = fstepNum;
            }
            // Scales the summed totals: distance 2500 becomes 2.5, and minutes 1,850,000 becomes
            // 1850 and then 30, because both minute divisions are integer divisions that drop the
            // remainder.
            bean.fallStepDistance = bean.fallStepDistance / 1000;
            bean.fallStepMinutes = (bean.fallStepMinutes / 1000) / 60;

        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            instance.closeDatabase();
        }
        return bean;
    }

    /**
     * Collects the current user's rows with flog 0 that are strictly before selectDay, grouped by
     * day, which is the first 8 characters of fstepDate. Days are appended to upload.list in
     * first-seen order, which is newest first because of the descending sort. stepListsByDay and stepDatesByDay are
     * always filled together, so the else branch runs once per day.
     */
    public UploadStepBean query_upload_step(String selectDay, UploadStepBean upload, int isEffective) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        // The comparison with selectDay is on strings, so when selectDay is a bare yyyyMMdd day,
        // every hourly value of that day (that day plus two more digits) sorts after it and is
        // excluded.
        String sql = "select * from NewStepRecord where flog = 0 and fuserid = '" + SaveManager.getInstance().getUserId() + "' and fstepDate < '" + selectDay + "'  order by fstepDate desc";
        if (database != null && database.isOpen()) {
            Cursor cursor = database.rawQuery(sql, null);
            Map<String, ArrayList<UploadStepBean.StepDate.steplist>> stepListsByDay = new HashMap();
            Map<String, UploadStepBean.StepDate> stepDatesByDay = new HashMap();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String fstepDate = cursor.getString(cursor.getColumnIndex("fstepDate"));
                    int fstepNum = cursor.getInt(cursor.getColumnIndex("fstepNum"));
                    int fstepMinutes = cursor.getInt(cursor.getColumnIndex("fstepMinutes"));
                    double fstepDistance = cursor.getDouble(cursor.getColumnIndex("fstepDistance"));
                    // Assumes fstepDate has at least 8 characters; the day key is that prefix.
                    String dateKey = fstepDate.substring(0, 8);
                    UploadStepBean.StepDate.steplist list = new UploadStepBean.StepDate.steplist();
                    list.stepDate = fstepDate;
                    list.stepNum = "" + fstepNum;
                    list.stepDistance = (int) fstepDistance;
                    // Minutes are divided by 1000 with integer division and distance is truncated
                    // to int, and the day totals add the same truncated values, so a day's totals
                    // equal the sum of its hourly entries; 1500.9 becomes 1500.
                    list.stepMinutes = "" + (fstepMinutes / 1000);
                    if (stepListsByDay.containsKey(dateKey)) {
                        ArrayList<UploadStepBean.StepDate.steplist> steplists = stepListsByDay.get(dateKey);
                        steplists.add(list);
                        UploadStepBean.StepDate date = stepDatesByDay.get(dateKey);
                        date.allStepNum += fstepNum;
                        date.allStepMinutes += fstepMinutes / 1000;
                        date.allStepDistance += (int) fstepDistance;
                    } else {
                        if (!stepDatesByDay.containsKey(dateKey)) {
                            UploadStepBean.StepDate stepDate = new UploadStepBean.StepDate();
                            stepDate.allStepNum = fstepNum;
                            stepDate.allStepMinutes = fstepMinutes / 1000;
                            stepDate.allStepDistance = (int) fstepDistance;
                            stepDate.stepDate = dateKey;
                            // The isEffective argument is copied onto every day created in this
                            // call.
                            stepDate.isEffective = isEffective;
                            stepDate.stepList.add(list);
                            upload.list.add(stepDate);
                            stepDatesByDay.put(dateKey, stepDate);
                            stepListsByDay.put(dateKey, stepDate.stepList);
                        }
                    }
                }
                cursor.close();
            }
        }
        // Runs even when the connection is null or closed, so the count raised at the top is
        // always lowered again on this path.
        instance.closeDatabase();
        return upload;
    }

    /**
     * Sums fstepNum for the current user with both bounds exclusive: begin ending in 05 and end
     * ending in 09 on the same day cover hours 06, 07 and 08. Returns 0 when nothing matches or
     * the query fails.
     */
    public int query_time_limit_step(String beginSelectDay, String endSelectDay) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        int stepNum = 0;
        String sql = "select * from NewStepRecord where fuserid = '" + SaveManager.getInstance().getUserId() + "' and fstepDate < '" + endSelectDay + "' and  fstepDate > '" + beginSelectDay + "'  order by fstepDate desc";
        Cursor cursor = null;
        try {
            if (database != null && database.isOpen()) {
                cursor = database.rawQuery(sql, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int fstepNum = cursor.getInt(cursor.getColumnIndex("fstepNum"));
                        stepNum = stepNum + fstepNum;
                    }
                }
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) cursor.close();
            if (database != null) instance.closeDatabase();
        }
        return stepNum;
    }

    /**
     * Renders every row of every user as one labelled line, including flog; an empty table gives
     * an empty string.
     */
    public String stepLogData_All() {

        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = database.rawQuery("select * from NewStepRecord", null);
        String msg = "";
        while (cursor.moveToNext()) {
            String fstepDate = cursor.getString(cursor.getColumnIndex("fstepDate"));
            int fstepNum = cursor.getInt(cursor.getColumnIndex("fstepNum"));
            int fstepMinutes = cursor.getInt(cursor.getColumnIndex("fstepMinutes"));
            int flog = cursor.getInt(cursor.getColumnIndex("flog"));
            Double fstepDistance = cursor.getDouble(cursor.getColumnIndex("fstepDistance"));
            Double fstepCor = cursor.getDouble(cursor.getColumnIndex("fstepCor"));
            String fuserid = cursor.getString(cursor.getColumnIndex("fuserid"));

            msg = msg + "fstepDate" + fstepDate + ";"
                    + "fstepNum" + fstepNum + ";"
                    + "fstepMinutes" + fstepMinutes + ";"
                    + "flog" + flog + ";"
                    + "fstepDistance" + fstepDistance + ";"
                    + "fstepCor" + fstepCor + ";" + "fuserid" + fuserid + "\n";
        }
        cursor.close();
        instance.closeDatabase();
        return msg;
    }

    /**
     * Marks the current user's step rows before endSelectDay as handled, then prunes old handled
     * rows if the table has grown.
     */
    public void query_delete_All(String endSelectDay) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        ContentValues values = new ContentValues();
        values.put("flog", 1);
        Calendar now = Calendar.getInstance();
        UploadStepBean updateData = new UploadStepBean();
        Cursor cursor = null;
        try {
            // Setting flog to 1 removes these rows from query_upload_step's flog = 0 selection
            // without deleting them.
            database.update("NewStepRecord", values, "fstepDate < ? and fuserid = ?", new String[]{endSelectDay, SaveManager.getInstance().getUserId()});
            cursor = database.rawQuery("select count(*) from NewStepRecord", null);
            long c = 0;
            cursor.moveToFirst();
            c = cursor.getLong(0);
            // The count covers all users, but the delete removes only the current user's rows that
            // are already flagged and older than the Utility.disTodayDay(-15) cutoff, so rows
            // still at flog 0 are never deleted here.
            if (c > 500) {
                String sql = "delete  from NewStepRecord where fstepDate < '" + Utility.disTodayDay(-15) + "' and flog = 1 and fuserid = '" + SaveManager.getInstance().getUserId() + "'";
                database.execSQL(sql);
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
            instance.closeDatabase();
        }
    }

    /**
     * Gathers the current user's unsent sleep rows up to startStepSelectDay and turns them into an
     * UploadSleepBean through SleepDataUtils.
     */
    public UploadSleepBean query_sleep_upload_data(String startStepSelectDay, String endSelectDay) {
        SQLiteDatabase database = null;
        HashMap<String, ArrayList<UploadSleepBean.sleeplist>> sleepMap = null;
        Cursor cursor = null;
        try {
            database = instance.getReadableDatabase(getDabPassword());
            cursor = database.
                    query("NewSleepRecord", null,
                            "fuserid = ? and flog = 0 and fsleepDate <= ? ",
                            new String[]{SaveManager.getInstance().getUserId(), startStepSelectDay},
                            null, null, "fsleepStartDt ASC");
            // The cursor is ordered by fsleepStartDt ascending; SleepDataUtils turns it into lists
            // of sleeplist entries keyed by day string.
            sleepMap = SleepDataUtils.getSleepDataMap(cursor, startStepSelectDay, endSelectDay);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            instance.closeDatabase();
        }

        // When the read failed or produced no map, a single empty list for startStepSelectDay is
        // used, so dealWithByRules still runs once for that day.
        if (sleepMap == null) {
            sleepMap = new HashMap<>();
            sleepMap.put(startStepSelectDay, new ArrayList<UploadSleepBean.sleeplist>());
        }
        UploadSleepBean upload = new UploadSleepBean();
        // HashMap gives no fixed key order, so days reach dealWithByRules in arbitrary order while
        // it accumulates into the same upload bean.
        for (String key : sleepMap.keySet()) {
            ArrayList<UploadSleepBean.sleeplist> value = sleepMap.get(key);
            SleepDataUtils.dealWithByRules(upload, key, value);
        }
        return upload;
    }

    /**
     * True when at least one row of the current user has exactly this start time; any error yields
     * false.
     */
    public boolean isHaveSleep(String sleepTime) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = database.query("NewSleepRecord", null, "fsleepStartDt = ? and fuserid = ? ", new String[]{sleepTime, SaveManager.getInstance().getUserId()}, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {

                found = true;
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) cursor.close();
            if (database != null) instance.closeDatabase();
        }
        return found;
    }

    /**
     * Adds a row with flog 0 so that query_sleep_upload_data can pick it up; a failed insert is
     * swallowed and the caller cannot tell.
     */
    public void Insert_SLEEP(String starTime, String endTime, String fsleepDate) {
        SQLiteDatabase db = instance.getWritableDatabase(getDabPassword());

        String sql = "insert into NewSleepRecord(fsleepStartDt,sleepEndDt,flog,fsleepDate,fuserid) values ('" + starTime + "' ,'" + endTime + "',0,'" + fsleepDate + "','" + SaveManager.getInstance().getUserId() + "')";
        try {
            db.execSQL(sql);
        } catch (Exception ex) {

        } finally {
            instance.closeDatabase();
        }

    }

    /**
     * Matches on start time only, for any user, and sets the end time on every matching row.
     */
    public void sleep_update(String starTime, String endTime) {
        SQLiteDatabase db = instance.getWritableDatabase(getDabPassword());
        String where = "fsleepStartDt = ?";
        String[] whereArgs = {starTime};
        ContentValues cValue = new ContentValues();
        cValue.put("sleepEndDt", endTime);
        try {
            db.update("NewSleepRecord", cValue, where, whereArgs);
        } catch (Exception ex) {

        } finally {
            instance.closeDatabase();
        }
    }

    /**
     * Rows are appended back to back, each starting with a space, with no line break between them;
     * an empty table or an error gives an empty string.
     */
    public String query_all_sleep() {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        try {
            cursor = database.rawQuery("select * from NewSleepRecord", null);
            while (cursor.moveToNext()) {
                String fsleepStartDt = cursor.getString(cursor.getColumnIndex("fsleepStartDt"));
                String sleepEndDt = cursor.getString(cursor.getColumnIndex("sleepEndDt"));
                String flog = cursor.getString(cursor.getColumnIndex("flog"));
                String fsleepDate = cursor.getString(cursor.getColumnIndex("fsleepDate"));
                String fuserid = cursor.getString(cursor.getColumnIndex("fuserid"));
                builder.append(" fsleepStartDt=").append(fsleepStartDt).append(" ")
                        .append("sleepEndDt=").append(sleepEndDt).append(" ")
                        .append("flog=").append(flog).append(" ").append("fsleepDate=").append(fsleepDate).append(" ").append("fuserid=").append(fuserid);
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) cursor.close();
            if (database != null) instance.closeDatabase();
        }
      return builder.toString();
    }

    /**
     * Marks the current user's sleep rows as handled, prunes old handled rows when the table is
     * large, and records the time in TempTime.
     */
    public void delete_sleep(String time) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        ContentValues values = new ContentValues();
        values.put("flog", "1");
        Cursor cursor = null;
        try {
            // Uses <= here, so rows whose fsleepDate equals time are marked too, unlike the strict
            // < used for steps.
            database.update("NewSleepRecord", values, "fsleepDate <= ? and fuserid = ?", new String[]{time, SaveManager.getInstance().getUserId()});
            cursor = database.rawQuery("select count(*) from NewSleepRecord", null);
            long c = 0;
            cursor.moveToFirst();
            c = cursor.getLong(0);
            // As with steps, the count covers all users, but only the current user's flagged rows
            // older than the Utility.disTodayDay(-14) cutoff are deleted.
            if (c > 500) {
                String sql = "delete  from NewSleepRecord where fsleepDate <= '" + Utility.disTodayDay(-14) + "' and flog = 1 and fuserid = '" + SaveManager.getInstance().getUserId() + "'";
                database.execSQL(sql);
            }
            // Writes time into updateTime on every existing TempTime row and inserts a row only
            // when the update touched none; query_sleepTemp later compares updateTime with
            // yesterday.
            ContentValues tempValues = new ContentValues();
            tempValues.put("updateTime", time);
            int num = database.update("TempTime", tempValues, null, null);
            if (num == 0) {
                database.execSQL("insert into TempTime(updateTime) values ('" + time + "')");
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) cursor.close();
            if (database != null) instance.closeDatabase();
        }
    }

    /**
     * Empties the sleep, step and TempTime tables for all users, not just the current one.
     */
    public void delete_stepAndsleep() {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        database.execSQL("delete  from NewSleepRecord");
        database.execSQL("delete  from NewStepRecord");
        database.execSQL("delete  from TempTime");
        instance.closeDatabase();


    }

    /**
     * Deletes step rows of every user whose fstepDate sorts after selectDay; with a bare yyyyMMdd
     * day, that day's own hourly rows go too, because the day followed by two digits sorts after
     * the bare day.
     */
    public void delete_stepData(String selectDay) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        try {
            database.execSQL("delete  from NewStepRecord where  fstepDate >'" + selectDay + "'");
        } catch (Exception ex) {

        } finally {
            instance.closeDatabase();
        }


    }

    public void queryAll_sleep() {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = null;

        try {
            cursor = database.query("NewSleepRecord", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String fsleepStartDt = cursor.getString(cursor.getColumnIndex("fsleepStartDt"));
                String sleepEndDt = cursor.getString(cursor.getColumnIndex("sleepEndDt"));
                String flog = cursor.getString(cursor.getColumnIndex("flog"));
                String fuserid = cursor.getString(cursor.getColumnIndex("fuserid"));
                String fsleepData = cursor.getString(cursor.getColumnIndex("fsleepDate"));
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) cursor.close();
        }
        instance.closeDatabase();
    }


    public void update_sleep1() {
        SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());
        ContentValues values = new ContentValues();
        values.put("flog", 0);
        values.put("fsleepStartDt", "1234567890123");
        values.put("sleepEndDt", System.currentTimeMillis());
        values.put("fuserid", SaveManager.getInstance().getUserId());
        database.insert("NewSleepRecord", null, values);
        instance.closeDatabase();
    }

    /**
     * Counts rows with this fsleepDate for any user and reports whether there is at least one.
     */
    public boolean query_sleep_today(String sleepDate) {
        Cursor cursor = null;
        int cursorCount = 0;

        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());

        cursor = database.query("NewSleepRecord", null, "fsleepDate = ?", new String[]{sleepDate}, null, null, null);
        cursor.moveToFirst();
        cursorCount = cursor.getCount();
        cursor.close();
        instance.closeDatabase();
        return cursorCount > 0;
    }

    /**
     * Returns true unless the insert throws.
     */
    public boolean insert_Alarm(String type, String setting) {
        SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());

        ContentValues values = new ContentValues();
        values.put("openType", type);
        values.put("setting", setting);

        boolean succeeded = false;
        try {
            database.insert("AlarmTime", null, values);
            succeeded = true;
        } catch (Exception ex) {
        } finally {
            instance.closeDatabase();
        }
        return succeeded;
    }


    /**
     * Returns the number of rows changed, 0 when no row has the bean's id.
     */
    public int update_Alarm(AlarmBean alarmBean) {
        SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());

        ContentValues values = new ContentValues();
        values.put("openType", alarmBean.getOpenType());
        values.put("setting", alarmBean.getSetting());
        int i = database.update("AlarmTime", values, "_id= ?", new String[]{String.valueOf(alarmBean.getId())});
        instance.closeDatabase();
        return i;
    }

    /**
     * An error ends the loop early and returns the alarms read so far, possibly an empty list.
     */
    public List<AlarmBean> query_all_Alarm() {
        Cursor cursor = null;
        List<AlarmBean> list = new ArrayList<>();
        try {
            SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());
            cursor = database.rawQuery("select * from AlarmTime", null);
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String openType = cursor.getString(cursor.getColumnIndex("openType"));
                String setting = cursor.getString(cursor.getColumnIndex("setting"));
                AlarmBean alarmBean = new AlarmBean(id, openType, setting);
                list.add(alarmBean);
            }
        } catch (Exception ex) {

        } finally {
            if (cursor != null) cursor.close();
            instance.closeDatabase();
        }


        return list;
    }

    /**
     * Adds a TempTime row with the given sleepTime and stepCount 0; true unless the insert throws.
     */
    public boolean insert_SleepTemp(Long time) {
        SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());

        ContentValues values = new ContentValues();
        values.put("sleepTime", time);
        values.put("stepCount", 0);

        boolean succeeded = false;
        try {
            database.insert("TempTime", null, values);
            succeeded = true;
        } catch (Exception ex) {
        } finally {
            instance.closeDatabase();

        }
        return succeeded;
    }

    /**
     * With no where clause, every TempTime row receives the new sleepTime.
     */
    public boolean update_sleepTemp(Long timeL) {
        SQLiteDatabase database = instance.getWritableDatabase(getDabPassword());

        ContentValues values = new ContentValues();
        values.put("sleepTime", timeL);

        boolean succeeded = false;
        try {
            database.update("TempTime", values, null, null);
            succeeded = true;
        } catch (Exception ex) {
        } finally {
            instance.closeDatabase();
        }
        return succeeded;
    }

    /**
     * Returns the named column from the last TempTime row read; an empty table or a name other
     * than the three handled gives 0.
     */
    public Long get_sleepTemp(String columnName) {
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = database.rawQuery("select * from TempTime", null);
        Long time = 0L;
        while (cursor.moveToNext()) {
            if ("sleepTime".equals(columnName)) {
                time = cursor.getLong(cursor.getColumnIndex("sleepTime"));
            } if ("stepCount".equals(columnName)) {
                time = cursor.getLong(cursor.getColumnIndex("stepCount"));
            }

            if ("otherCount".equals(columnName)) {
                time = cursor.getLong(cursor.getColumnIndex("otherCount"));
            }
        }
        cursor.close();
        instance.closeDatabase();
        return time;
    }

    /**
     * Yesterday is today minus one calendar day formatted yyyyMMdd. Returns true when no TempTime
     * row has that updateTime, which also happens when the query throws because c stays 0.
     */
    public boolean query_sleepTemp() {
        long c = 0;
        SQLiteDatabase database = instance.getReadableDatabase(getDabPassword());
        Cursor cursor = null;
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyyMMdd");
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.DATE, -1);
        Date newYestDate = now.getTime();
        String yesterDay = sdfr.format(newYestDate);

        try {
            cursor = database.rawQuery("select  count(*) from TempTime where updateTime = " + yesterDay, null);
            cursor.moveToFirst();
            c = cursor.getLong(0);
        } catch (Exception ex) {

        } finally {
            if (cursor != null) cursor.close();
        }
        instance.closeDatabase();
        return c == 0;
    }


    /**
     * 删除今天6点前的步数数据
     */
    public void delete_stepTodayData() {
        // Because the comparison is <= on strings, the current user's hour-06 row of today is
        // deleted too, along with every earlier value, including previous days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String ymd = simpleDateFormat.format(new Date());
        String endSelectDay = ymd + "06";
        SQLiteDatabase database = null;
        try {
            database = instance.getWritableDatabase(getDabPassword());
            String sql = "delete  from NewStepRecord where fstepDate <= '" + endSelectDay + "' and fuserid = '" + SaveManager.getInstance().getUserId() + "'";
            database.execSQL(sql);
        } catch (Exception ex) {
        } finally {
            instance.closeDatabase();
        }
    }


}
