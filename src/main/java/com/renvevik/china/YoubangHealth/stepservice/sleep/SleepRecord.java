/*
 * Records phone unlock and screen-off times as sleep rows in the database. Unlock events are
 * queued in a FIFO list that is mirrored as JSON in SleepDataManager, so the constructor can
 * restore it. Between 21:00 and 08:00 an unlock inserts a one-minute row starting at the unlock
 * time and queues that time. Between 08:00 and 21:00 it queues only today's 08:00. Screen off
 * takes the oldest queued event, may stretch or insert a row, then removes the event.
 * insertLoginSleepData writes a row directly, without the queue.
 */
package com.renvevik.china.YoubangHealth.stepservice.sleep;

import android.content.Context;

import com.renvevik.china.YoubangHealth.action.sleep.util.SleepDataManager;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

public class SleepRecord implements ISleep, ISleepEventRecord {
    private Gson mGson = new Gson();
    /**
     * The head is the oldest event; recordScreenOff reads and removes only the head. Every change
     * is followed by upDateCache.
     */
    private LinkedList<SleepRecordEvent> mSleepRecordEvents;
    /**
     * Yields the hour of day 00 to 23 in the default time zone. Every hour test in this class
     * parses its output.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH");
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Restores the queue from its persisted JSON. If the string is blank or the JSON decodes to
     * null, an empty list is used instead.
     */
    public SleepRecord() {
        String sleepRecordEvents = SleepDataManager.getInstance().getSleepRecordEvents();
        if (StringUtils.isNotBlank(sleepRecordEvents)) {
            mSleepRecordEvents = mGson.fromJson(sleepRecordEvents, new TypeToken<LinkedList<SleepRecordEvent>>() {
            }.getType());
        }
        if (mSleepRecordEvents == null) {
            mSleepRecordEvents = new LinkedList<>();
        }
    }

    /**
     * 服务启动的时候
     *
     * @param dbUtils
     */
    @Override
    public void recordServiceCreate(DatabaseUtil dbUtils) {
        int hour = Integer.parseInt(mSimpleDateFormat.format(new Date()));
        long currentTimeMillis = System.currentTimeMillis();
        // Clearing before adding means that after service start the queue holds just the event
        // added below. It holds none if the 08:00 lookup returns 0.
        mSleepRecordEvents.clear();
        if (hour >= 8 && hour < 21) {
            Logger.i("sleepRecord", "服务初始化开锁（8-21）：时间 = " + currentTimeMillis);
            long todayEightTime = DateUtils.getTodayEightTime(currentTimeMillis);//今天早上的8点
            if (todayEightTime != 0L) {
                unLockedEventRecord(todayEightTime);
            }
        }
        //21点到次日8点之间
        else {
            insertRecord(dbUtils, hour, currentTimeMillis);
            Logger.i("sleepRecord", "服务初始化开锁（21-8）：时间 = " + currentTimeMillis);
        }
    }

    /**
     * 用户开锁
     *
     * @param dbUtils
     */
    @Override
    public void recordUnlock(DatabaseUtil dbUtils) {
        int hour = Integer.parseInt(mSimpleDateFormat.format(new Date()));
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike recordServiceCreate, earlier events are kept, so several unlocks without a screen
        // off pile up and are consumed oldest first.
        if (hour >= 8 && hour < 21) {
            Logger.i("sleepRecord", "开锁（8-21）：时间 = " + currentTimeMillis);
            long todayEightTime = DateUtils.getTodayEightTime(currentTimeMillis);//今天早上的8点
            if (todayEightTime != 0L) {
                unLockedEventRecord(todayEightTime);
            }
        }
        //21点到次日8点之间
        else {
            insertRecord(dbUtils, hour, currentTimeMillis);
            Logger.i("sleepRecord", "服务初始化开锁（21-8）：时间 = " + currentTimeMillis);
        }

    }

    @Override
    public void unLockedEventRecord(long unLockTime) {
        SleepRecordEvent sleepRecordEvent = new SleepRecordEvent();
        sleepRecordEvent.unLockTime = unLockTime;
        mSleepRecordEvents.add(sleepRecordEvent);
        upDateCache();
    }

    /**
     * 复制数据到sp 中
     */
    private void upDateCache() {
        // Writes the whole queue back after each add or remove, so a new SleepRecord restores the
        // current state.
        String recordEvents = mGson.toJson(mSleepRecordEvents);
        SleepDataManager.getInstance().setSleepRecordEvents(recordEvents);

    }

    private void queryAndInsertRecord(final DatabaseUtil db, final int hour, final long recordTime, final boolean needQuery) {
        new Thread() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String dateStr;
                // Before 08:00 the row belongs to the previous day's sleep date. For example, an
                // unlock at 02:00 on day D is stored under date D-1.
                if (hour < 8) {
                    dateStr = sdf.format(new Date(recordTime - 24 * 60 * 60 * 1000L));
                } else {
                    dateStr = sdf.format(new Date(recordTime));
                }
                try {
                    if (needQuery) {//查询打入的数据是否存在
                        if (!db.isHaveSleep(recordTime + "")) {
                            // Start and end are stored as decimal strings of epoch milliseconds;
                            // the end is set one minute after the start.
                            db.Insert_SLEEP(recordTime + "", (recordTime + 60 * 1000L) + "", dateStr);
                            Logger.i("sleepRecord", "插入睡眠记录： recordTime =" + recordTime);
                        }
                    } else {//直接插入数据
                        db.Insert_SLEEP(recordTime + "", (recordTime + 60 * 1000L) + "", dateStr);
                        Logger.i("sleepRecord", "插入睡眠记录： recordTime =" + recordTime);
                    }
                } catch (Exception e) {

                }

            }

        }.start();
    }


    /**
     * 插入数据
     *
     * @param dbUtils
     * @param hour
     * @param recordTime
     */
    private void insertRecord(DatabaseUtil dbUtils, int hour, long recordTime) {
        // A zero time neither inserts a row nor queues an event.
        if (recordTime == 0L) {
            return;
        }
        // The row's start string is recordTime + "", which is the same form recordEnd later passes
        // to sleep_update.
        queryAndInsertRecord(dbUtils, hour, recordTime, false);
        unLockedEventRecord(recordTime);
        Logger.i("sleepRecord", "事件数量： " + mSleepRecordEvents.size());

    }


    @Override
    public void recordHome(DatabaseUtil dbUtils) {

    }

    /**
     * 手机熄灭的时候
     *
     * @param dbUtils
     */

    @Override
    public void recordScreenOff(DatabaseUtil dbUtils) {


        // With an empty queue there is nothing to pair the screen off with, and no event is
        // removed.
        if (mSleepRecordEvents.size() == 0) {
            return;
        }
        int hour = Integer.parseInt(mSimpleDateFormat.format(new Date()));
        long currentTimeMillis = System.currentTimeMillis();

        //如果是8点到21点之间
        if (hour >= 8 && hour < 21) {
            SleepRecordEvent sleepRecordEvent = mSleepRecordEvents.getFirst();
            recordStartToEight(sleepRecordEvent.unLockTime, dbUtils);
            Logger.i("sleepRecord", "事件熄屏2：当前时间 = " + currentTimeMillis + " 上次开锁时间" + sleepRecordEvent.unLockTime);

        } else {//21点到次日8点之间
            boolean isBeforeEight = hour < 8;

            SleepRecordEvent sleepRecordEvent = mSleepRecordEvents.getFirst();
            // Elapsed time since the oldest unlock picks the action. Zero or negative only logs.
            // Under 11 hours stretches the row to now. 13 hours or more inserts a 21:00-to-now
            // row. From 11 to under 13 hours writes nothing. For example, an unlock at 23:00 and a
            // screen off at 06:30 is 7.5 hours, so recordEnd runs.
            if (currentTimeMillis - sleepRecordEvent.unLockTime <= 0) {
                Logger.i("sleepRecord", "事件熄屏（改）：当前时间 = " + currentTimeMillis + " 上次开锁时间" + sleepRecordEvent.unLockTime);
            } else if (currentTimeMillis - sleepRecordEvent.unLockTime < 11 * 60 * 60 * 1000L) {//(0, 11 * 60 * 60 * 1000L)   11小时以内
                recordEnd(sleepRecordEvent.unLockTime, dbUtils);
                Logger.i("sleepRecord", "事件熄屏(正常)：当前时间 = " + currentTimeMillis + " 上次开锁时间" + sleepRecordEvent.unLockTime);

            } else if (currentTimeMillis - sleepRecordEvent.unLockTime >= 13 * 60 * 60 * 1000L) {//13小时以上
                recordNineToEnd(isBeforeEight, dbUtils);
                Logger.i("sleepRecord", "事件熄屏（跨天）：当前时间 = " + currentTimeMillis + " 上次开锁时间" + sleepRecordEvent.unLockTime);
            }

        }
        // Every non-empty case reaches this line, so the head event is removed even when no row
        // was written.
        screenOffEventRecord();
        Logger.i("sleepRecord", "熄屏--事件数量： " + mSleepRecordEvents.size());
    }

    @Override
    public void screenOffEventRecord() {
        //去掉该事件
        mSleepRecordEvents.removeFirst();
        upDateCache();

    }

    /**
     * 手机亮屏的时候
     */
    @Override
    public void recordScreenOpen() {


    }

    /**
     * 把解锁时间对应记录的结束时间更新为当前时间
     *
     * @param dbUtils
     */
    private void recordEnd(long unLockTime, final DatabaseUtil dbUtils) {


        new Thread() {
            @Override
            public void run() {

                // Runs on a new thread. It passes the unlock time in the string form insertRecord
                // used as the start, together with the current time.
                dbUtils.sleep_update(
                        unLockTime + "", System.currentTimeMillis() + "");
            }
        }.start();


    }

    /**
     * 插入一条从睡眠日期21点到当前时间的记录
     *
     * @param dbUtils
     */
    private void recordNineToEnd(boolean isBeforeEight, final DatabaseUtil dbUtils) {
        try {
            long nineTime;
            final String dateStr;
            // Before 08:00 the sleep date is yesterday, so the row starts at yesterday's 21:00.
            // For example, a screen off at 03:00 writes 21:00 of the previous day to 03:00, under
            // that previous date.
            if (isBeforeEight) {//8点之前 睡眠日期为前一天
                dateStr = sdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
                // Formatting and then parsing truncates the time to local midnight, which the
                // 21-hour offset is added to.
                Date date = sdf.parse(dateStr);

                nineTime = date.getTime() + (21 * 60 * 60 * 1000L);//21点
            } else {
                dateStr = sdf.format(new Date(System.currentTimeMillis()));
                Date date = sdf.parse(dateStr);

                nineTime = date.getTime() + (21 * 60 * 60 * 1000L);//21点
            }

            final long nine = nineTime;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    dbUtils.Insert_SLEEP(nine + "", System.currentTimeMillis() + "", dateStr);
                }
            }).start();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 退出登录状态下插入一条睡眠记录
     *
     * @param context
     */
    public static void insertLoginSleepData(Context context) {
        // Only type 2 writes a row, and it does so on the calling thread. Any exception is
        // logged.
        try {
            int loginoutType =
                    SaveManager.getInstance().getUserLoginoutType();
            if (loginoutType == 0) {

            } else if (loginoutType == 1) {

            } else if (loginoutType == 2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
                String hourStr = simpleDateFormat.format(new Date());
                if (StringUtils.isNotBlank(hourStr)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    DatabaseUtil dbUtils = DatabaseUtil.getInstance(context);
                    // Today's midnight minus three hours is yesterday's 21:00, so the row runs
                    // from then to now, dated yesterday.
                    if (Integer.parseInt(hourStr) < 8) {
                        c.set(year, month, day, 0, 0, 0);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String dateStr = sdf.format(new Date(currentTimeMillis - 24 * 60 * 60 * 1000L));
                        long lastNineHourTime = c.getTime().getTime() - 3 * 60 * 60 * 1000L;
                        dbUtils.Insert_SLEEP(lastNineHourTime + "", currentTimeMillis + "", dateStr);
                    } else if (Integer.parseInt(hourStr) >= 21) {
                        // At 21:00 or later the row runs from today's 21:00 to now, dated today.
                        c.set(year, month, day, 21, 0, 0);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String dateStr = sdf.format(new Date(currentTimeMillis));
                        long nineHourTime = c.getTime().getTime();
                        dbUtils.Insert_SLEEP(nineHourTime + "", currentTimeMillis + "", dateStr);
                    } else {//8点到21点之间
                        // Between 08:00 and 21:00 a full night from yesterday's 21:00 to today's
                        // 08:00 is written, dated yesterday.
                        c.set(year, month, day, 0, 0, 0);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String dateStr = sdf.format(new Date(currentTimeMillis - 24 * 60 * 60 * 1000L));
                        long lastNineHourTime = c.getTime().getTime() - 3 * 60 * 60 * 1000L;
                        long todayEightTime = c.getTime().getTime() + 8 * 60 * 60 * 1000L;
                        dbUtils.Insert_SLEEP(lastNineHourTime + "", todayEightTime + "", dateStr);
                    }
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }


    private void recordStartToEight(long unLockTime, final DatabaseUtil dbUtils) {

    }

}
