/*
 * Keeps the app's step data moving between the sensor service, the local database and the server,
 * as a lazily created singleton plus static helpers. Step deltas go into hourly rows via
 * saveStepToSqliteByHour. upload reads stored rows for the hour from getQureyDate and sends them.
 * uploadCompleted then records the highest uploaded hour, which checkCanUpload uses to refuse any
 * query hour that is not later. Bind state comes from MmkvCache through checkIsBind and
 * getMinBindTime and changes both the query hour and the broadcasts sent to the step service. The
 * remaining helpers schedule the midnight alarm and judge day changes and excessive exercise.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.renvevik.china.YoubangHealth.action.walk.DataFragment;
import com.renvevik.china.YoubangHealth.action.walk.bean.StepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.UploadStepBean;
import com.renvevik.china.YoubangHealth.action.walk.bean.XiaoMiBean;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataManager;
import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.YoubangHealth.utils.KeepLiveDataManager;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class StepHelper implements IStep {

    public static boolean STEP_SERIVE_KEEP_ALIVE = true;

    /**
     * volatile lets a thread that skips the lock in getInstance see a fully constructed instance
     * rather than a half-initialised one.
     */
    private static volatile StepHelper stepHelper = null;
    /**
     * One hour in milliseconds (3,600,000), the largest gap checkTime accepts between server and
     * device clocks.
     */
    private final static int RANGE_OF_ERROR = 60 * 60 * 1000;
    //每步卡路里、平均步长和每步时长系数
    private static double calories = 0.04;
    private static double step_length = 0.65;
    /**
     * Each step counts as 500 duration units, so 100 steps store fallStepMinutes = 50000.
     */
    private static int fdiff = 500;

    /**
     * Day stamp used only by isDateChange, where the 8 digits are read as an int.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    public static final int NO_STEP_DATA = 4 * 1024;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static StepHelper getInstance() {
        if (null == stepHelper) {
            synchronized (StepHelper.class) {
                if (null == stepHelper) {
                    stepHelper = new StepHelper();
                }
            }
        }
        return stepHelper;
    }

    /**
     * 上传步数数据
     */
    @Override
    public void upload(DatabaseUtil mDatabaseUtil, HttpHelper mHttpHelper, int isEffective, Handler mHandler) {
        // Message 1000 reports that nothing was sent, both for missing helpers and for an hour
        // already uploaded, so mHandler must be non-null even on these early exits.
        if (mDatabaseUtil == null || mHttpHelper == null) {
            mHandler.sendEmptyMessage(1000);
            return;
        }
        // The query hour is compared against the last uploaded hour; if it is not later, no
        // request is made.
        String qureyTimeDate = getQureyDate();
        if (!checkCanUpload(qureyTimeDate)) {
            mHandler.sendEmptyMessage(1000);
            return;
        }
        UploadStepBean mUploadStepBean = new UploadStepBean();
        mUploadStepBean.uploadDate = getNowTimeFormatHour();
        mUploadStepBean.timeZone = SystemUtil.getCurrentTimeZone();

        // Fills mUploadStepBean.list from the stored rows that match the query date and the
        // isEffective flag.
        mDatabaseUtil.query_upload_step(qureyTimeDate, mUploadStepBean, isEffective);
        // With no stored rows a single all-zero day is still sent. It uses the first 8 characters
        // (yyyyMMdd) of the query hour and one hourly entry stamped with hour 25.
        if (mUploadStepBean.list.size() == 0) {
            UploadStepBean.StepDate mStepDate = new UploadStepBean.StepDate();
            mStepDate.isEffective = isEffective;
            mStepDate.stepDate = qureyTimeDate.substring(0, 8);
            mStepDate.allStepNum = 0;
            mStepDate.allStepDistance = 0;
            mStepDate.allStepMinutes = 0;
            UploadStepBean.StepDate.steplist stepsBean = new UploadStepBean.StepDate.steplist();
            stepsBean.stepDate = qureyTimeDate.substring(0, 8) + "25";
            stepsBean.stepNum = "0";
            stepsBean.stepMinutes = "0";
            stepsBean.stepDistance = 0;
            mStepDate.stepList.add(stepsBean);
            mUploadStepBean.list.add(mStepDate);
        }
        // The reply comes back under the tag "uploadDataStep"; uploadCompleted is the step
        // expected after it succeeds.
        mHttpHelper.sendRequest(HttpUrl.UPLOAD_STEP_DATA, mUploadStepBean, "uploadDataStep");
    }


    /**
     * Current local time to the second as 14 digits, yyyyMMddHHmmss, used as the upload timestamp.
     */
    public String getNowTimeFormatHour() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    /**
     * 步数上传成功之后，回调这个方法
     *
     * @param maxUploadDate 按小时上传，传入的参数是 yyyyMMddHH
     */
    @Override
    public void uploadCompleted(DatabaseUtil mDatabaseUtil, String maxUploadDate) {
        // At least 8 characters are needed because the day part is cut with substring(0, 8).
        if (StringUtils.isBlank(maxUploadDate) || maxUploadDate.length() < 8) {
            return;
        }
        // Storing this value is what makes checkCanUpload refuse the same or an earlier hour on
        // the next upload.
        StepDataManager.getInstance().setStepUpdateTimeWithHour(maxUploadDate);
        // The delete receives the day's first hour stamp, yyyyMMdd00, not the uploaded hour
        // itself.
        mDatabaseUtil.query_delete_All(maxUploadDate.substring(0, 8) + "00");
    }

    /**
     * 获取上传的查询时间
     * 1. 未绑定或绑定当天，取当前时间 yyyyMMddHH
     * 2. 绑定且非绑定当天，取绑定日期 + "25"
     *
     * @return
     */
    public String getQureyDate() {
        Date data = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        String timeEnd = format.format(data);
        // The bound branch needs both the flag and a non-blank bindTime. When either is missing,
        // the current hour is used.
        if (checkIsBind()) {
            String str = getMinBindTime();
            // bindTime is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException out of this method.
            long minBindTime = Long.parseLong(str);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            if (Utility.isSameDayOfMillis(minBindTime, System.currentTimeMillis())) {
                timeEnd = format.format(data);
            } else {
                // Hour 25 is above every real hour 00 to 23, so as a number day D + 25 is later
                // than every hourly stamp of day D.
                timeEnd = format1.format(new Date(minBindTime)) + "25";
            }
        }
        return timeEnd;
    }

    /**
     * 检测服务器时间跟本地时间,相差一个小时 以内
     */
    public boolean checkTime(String time) {
        try {
            // A blank time becomes 0, which is decades away from now and so fails the one-hour
            // check.
            if (!StringUtils.isNotBlank(time)) {
                time = "0";
            }
            long serverTime = Long.parseLong(time);
            // For example, a server 1,000 ms ahead passes, while a gap of 3,600,001 ms fails. A
            // non-numeric string lands in the catch and also returns false.
            return Math.abs(serverTime - System.currentTimeMillis()) <= RANGE_OF_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void getServerTime(HttpHelper mHttpHelper) {
        // Does nothing without a helper; the reply is routed under the tag "getServerTime".
        if (mHttpHelper != null) {
            NotValueRequestParam mNotValueRequestParam = new NotValueRequestParam();
            mHttpHelper.sendRequest(HttpUrl.GET_SERVER_TIME, mNotValueRequestParam, "getServerTime");
        }
    }

    /**
     * True only when the flag is set and bindTime is non-blank, which is stricter than
     * getMinBindTime; that method returns bindTime even when it is blank.
     */
    private boolean checkIsBind() {
        boolean initAuthorWeChat = MmkvCache.getInstance().getBoolean("initAuthorWeChat");
        if (initAuthorWeChat) {
            String bindTime = MmkvCache.getInstance().getString("bindTime");
            if (StringUtils.isNotBlank(bindTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查当前是否可以更新
     * 1.上次更新时间为空，允许更新，
     * 2.上次更新时间不为空，查询时间不大于上次更新时间，不更新。
     *
     * @param serverTime
     * @return
     */
    private boolean checkCanUpload(String serverTime) {
        //最后一次更新时间
        String time = StepDataManager.getInstance().getStepUpdateTimeWithHour();
        Logger.i("StepUpdateTimeWithHour", "time = " + time);
        // No stored upload hour means nothing has been uploaded yet, so any query is allowed.
        if (StringUtils.isBlank(time)) {
            return true;
        }
        if (StringUtils.isBlank(serverTime)) {
            return false;
        }
        // Both stamps are parsed as longs, so yyyyMMddHH values compare in time order. A query
        // ending in hour 10 passes against a stored 09, and an equal stamp is refused. Non-numeric
        // text throws NumberFormatException up to upload.
        long longServerTime = Long.parseLong(serverTime);
        long uploadTime = Long.parseLong(time);
        if (longServerTime <= uploadTime) {
            return false;
        }
        return true;
    }

    /**
     * 取日期最新的一条数据，且必须是今天的
     */
    public XiaoMiBean.ItemsBean stepFilt(XiaoMiBean mXiaoMiBean) {
        // A null bean or an empty items list gives null.
        if (null == mXiaoMiBean || mXiaoMiBean.items.size() == 0) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        XiaoMiBean.ItemsBean itemsBean = null;
        // The first item seeds the choice and only a strictly later date replaces it, so ties keep
        // the earliest entry in list order. An item whose date fails to parse is skipped for
        // comparison.
        for (XiaoMiBean.ItemsBean item : mXiaoMiBean.items) {
            if (null == itemsBean) {
                itemsBean = item;
            }
            try {
                Date date = format.parse(item.date);
                Date date1 = format.parse(itemsBean.date);
                if (date.getTime() > date1.getTime()) {
                    itemsBean = item;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (itemsBean != null) {
            String formatDate = format.format(new Date());
            // The latest entry is returned only if its yyyy-MM-dd string equals today's, so a list
            // with only older days gives null.
            if (!itemsBean.date.equals(formatDate)) {
                return null;
            }
        }
        return itemsBean;
    }

    /**
     * 清除小米数据，绑定小米手环的数据
     */
    public void clearStepData(DatabaseUtil mDatabaseUtil) {
        // The keep-service flag is switched off before the step and sleep rows and the in-memory
        // step cache are cleared.
        if (null == mDatabaseUtil) {
            return;
        }
        KeepLiveDataManager.getInstance().setKeepService(false);
        mDatabaseUtil.delete_stepAndsleep();
        StepDataNowManager.getInstance().clearStepCache();
    }

    public void clearUser(Context mContext) {
        // Remember flag, user id and token are emptied.
        SaveManager.getInstance().setRemember("");
        SaveManager.getInstance().setUserId("");
        SaveManager.getInstance().setToken("");
        // phone, iv, key and dab are read before the cache directories are deleted and written
        // back afterwards, so only these four stored values are carried over.
        String phone = SaveManager.getInstance().getPhone();
        String iv = SaveManager.getInstance().getIv();
        String key = SaveManager.getInstance().getKey();
        String dab = SaveManager.getInstance().getDab();
        SystemUtil.deleteDir(mContext.getCacheDir());
        // The external cache is only touched when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SystemUtil.deleteDir(mContext.getExternalCacheDir());
        }
        SaveManager.getInstance().setPhone(phone);
        SaveManager.getInstance().setKey(key);
        SaveManager.getInstance().setIv(iv);
        SaveManager.getInstance().setDab(dab);
    }


    public static void saveStepToSqliteByHour(int newStep, String qstepDate, DatabaseUtil mDatabaseUtil) throws Exception {
        // queryData must return an object, since fstepDate is dereferenced at once. Database
        // errors propagate through the throws clause.
        StepBean mStep = mDatabaseUtil.queryData(qstepDate);
        // A blank or "0" date, or one for another hour, means no row exists for this hour, so a
        // new row is inserted holding just newStep.
        if (StringUtils.isBlank(mStep.fstepDate) || "0".equals(mStep.fstepDate) || !mStep.fstepDate.equals(qstepDate)) {
            //当前不存在数据,插入数据
            mStep.fstepDate = qstepDate;
            mStep.fallStepNum = newStep;
            mStep.fallStepMinutes = fdiff * mStep.fallStepNum;

            //距离
            mStep.fallStepDistance = mStep.fallStepNum * step_length;
            //  卡路里
            mStep.fallStepCor = mStep.fallStepNum * calories;
            mDatabaseUtil.Insert_STEP(mStep);
            Logger.i("StepService", "读写数据库：插入步数 = " + mStep.fallStepNum);
        } else {
            mStep.fstepDate = qstepDate;
            // Derived fields are recomputed from the running total. For example, 120 stored + 30
            // new = 150 steps gives minutes 75000, distance 97.5 and calories 6.0.
            mStep.fallStepNum += newStep;
            mStep.fallStepMinutes = fdiff * mStep.fallStepNum;
            mStep.fallStepDistance = mStep.fallStepNum * step_length;
            mStep.fallStepCor = mStep.fallStepNum * calories;
            mDatabaseUtil.update_STEP(mStep);
            Logger.i("StepService", "读写数据库：更新步数 = " + mStep.fallStepNum);
        }
    }

    /**
     * 是否处于月末五天：当前时间跟五天后是否不在同一个月
     */
    public boolean lastFiveDay() {
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
        long datetimeNow = System.currentTimeMillis();
        // 5 days is 432,000,000 ms, which still fits in an int, plus 1 ms.
        long datetimeLastDay = (datetimeNow + (5 * 24 * 60 * 60 * 1000 + 1));
        // Characters 5 to 7 of yyyy-MM-dd are the month. On day 27 of a 30-day month, five days
        // later falls in the next month, giving true; on day 25 it gives false.
        if (Integer.parseInt(f1.format(new Date(datetimeNow)).substring(5, 7)) != Integer.parseInt(f1.format(new Date(datetimeLastDay)).substring(5, 7))) {
            return true;
        }
        return false;
    }


    /**
     * 未绑定小米手环，或者今天是绑定当天，返回 true
     *
     * @return
     */
    public static boolean isFristDayBindMiOrNotBind() {
        String minBindTime = getMinBindTime();
        // An empty or "0" value is treated as not bound and gives true; otherwise the result is
        // true only when the bind time falls on today.
        if (!TextUtils.isEmpty(minBindTime) && !minBindTime.equals("0")) {
            long bindTimeMillis = Long.parseLong(minBindTime);
            long currentTimeMillis = System.currentTimeMillis();
            if (Utility.isSameDayOfMillis(bindTimeMillis, currentTimeMillis)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * "0" when the bind flag is off; otherwise the raw stored bindTime, which may be blank.
     */
    private static String getMinBindTime() {
        String minBindTime = "0";
        boolean isBind = MmkvCache.getInstance().getBoolean("initAuthorWeChat");
        if (isBind) {
            minBindTime = MmkvCache.getInstance().getString("bindTime");
        }
        return minBindTime;
    }

    public static void sendQuitBroadcast(Context context) {
        if (null == context) {
            return;
        }
        boolean keep = false;
        String muBindTime = "";
        // Uses the same action as sendXiaoMiBindBroadcast with openService always false and an
        // empty muBindTime, so one receiver handles both.
        Intent intent = new Intent();
        intent.setAction("com.step.mu.bingAndUnBing");
        intent.putExtra("openService", keep);
        intent.putExtra("muBindTime", muBindTime);
        context.sendBroadcast(intent);
        Logger.i("StepService", "发送退出登录广播 keep = " + keep + " muBindTime = " + muBindTime);
    }

    /**
     * 发送小米绑定的广播
     */
    public static void sendXiaoMiBindBroadcast(Context context) {
        if (null == context) {
            return;
        }
        String muBindTime = getMinBindTime();
        boolean keep = false;
        // With the flag off getMinBindTime gives "0", which is not blank, so openService stays
        // false. It becomes true only when the flag is set but the stored bindTime is blank.
        if (!StringUtils.isNotBlank(muBindTime)) {
            keep = true;
        }
        Intent intent = new Intent();
        intent.setAction("com.step.mu.bingAndUnBing");
        intent.putExtra("openService", keep);
        intent.putExtra("muBindTime", muBindTime);
        context.sendBroadcast(intent);
        Logger.i("StepService", "发送绑定或者解绑小米广播 keep = " + keep + " muBindTime = " + muBindTime);
    }

    /**
     * 清理当天的步数数据
     */
    public void clearTodayMuBindStep(DatabaseUtil mDatabaseUtil) {
        // mDatabaseUtil must be non-null; there is no guard here.
        mDatabaseUtil.delete_stepTodayData();
    }

    /**
     * 上传数据，这里不对时间做校验
     *
     * @param mDatabaseUtil
     * @param mHttpHelper
     * @param isEffective
     * @param mHandler
     */
    public void uploadWithNotCheckTime(DatabaseUtil mDatabaseUtil, HttpHelper mHttpHelper, int isEffective, Handler mHandler) {
        // Unlike upload, this skips checkCanUpload and returns silently without messaging
        // mHandler, which is never used.
        if (mDatabaseUtil == null || mHttpHelper == null) {
            return;
        }
        String qureyTimeDate = getQureyDate();

        UploadStepBean mUploadStepBean = new UploadStepBean();
        mUploadStepBean.uploadDate = getNowTimeFormatHour();
        mUploadStepBean.timeZone = SystemUtil.getCurrentTimeZone();

        mDatabaseUtil.query_upload_step(qureyTimeDate, mUploadStepBean, isEffective);

        if (mUploadStepBean.list.size() == 0) {
            UploadStepBean.StepDate mStepDate = new UploadStepBean.StepDate();
            mStepDate.isEffective = isEffective;
            mStepDate.stepDate = qureyTimeDate.substring(0, 8);
            // In the empty case the day total is taken from the static DataFragment.fstepnum,
            // while its single hour-25 entry still reports 0.
            mStepDate.allStepNum = DataFragment.fstepnum;
            mStepDate.allStepDistance = 0;
            mStepDate.allStepMinutes = 0;
            UploadStepBean.StepDate.steplist stepsBean = new UploadStepBean.StepDate.steplist();
            stepsBean.stepDate = qureyTimeDate.substring(0, 8) + "25";
            stepsBean.stepNum = "0";
            stepsBean.stepMinutes = "0";
            stepsBean.stepDistance = 0;
            mStepDate.stepList.add(stepsBean);
            mUploadStepBean.list.add(mStepDate);
        }

        mHttpHelper.sendRequest(HttpUrl.UPLOAD_STEP_DATA, mUploadStepBean, "uploadDataStep");
    }

    //传递数据
    public static void transferDatafromprocess(Context mContext, String action, String data) {
        // mContext must be non-null; the payload travels as the "data" string extra.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * 设置每天凌晨 00:00 触发的定时器
     *
     * @param mContext
     */
    public static void setStepCrossDayAlarmClock(Context mContext) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context
                .ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("Step.cross.day.alarm.clock");
        // The fixed request code 0x1111 with FLAG_CANCEL_CURRENT replaces any earlier pending
        // intent, so repeated calls leave one pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0x1111, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // On API 23+ setExactAndAllowWhileIdle lets the alarm fire during Doze. The alarm is
        // one-shot, so each midnight needs another call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, DateUtils.getNextDayTimeInZero(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, DateUtils.getNextDayTimeInZero(), pendingIntent);
        }
    }

    public boolean isDateChange() {
        String format = mSimpleDateFormat.format(new Date());
        int stepAlarmClockDay = StepDataManager.getInstance().getStepAlarmClockDay();
        // A stored day of 0 means none has been recorded. Otherwise a different yyyyMMdd int, for
        // example a stored yesterday, is replaced with today and reported as a change; a second
        // call on the same day returns false.
        if (StringUtils.isNotBlank(format) && stepAlarmClockDay != 0 && Integer.parseInt(format) != stepAlarmClockDay) {
            int aInt = Integer.parseInt(format);
            StepDataManager.getInstance().setStepAlarmClockDay(aInt);
            return true;
        } else if (stepAlarmClockDay == 0) {
            int aInt = Integer.parseInt(format);
            StepDataManager.getInstance().setStepAlarmClockDay(aInt);
            return true;
        }
        return false;
    }

    /**
     * 步数超过 20000，或昨天 22 点到今天 6 点之间的步数超过 7000，视为运动过量
     *
     * @param stepNum
     */
    public static boolean isExcessiveExercise(int stepNum, DatabaseUtil mDatabaseUtil) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -1);
        String date1 = format.format(calendar1.getTime());
        // SimpleDateFormat accepts a Number as epoch milliseconds, so the long is formatted
        // directly.
        String date2 = format.format(System.currentTimeMillis());

        // The window runs from yesterday's hour stamp yyyyMMdd22 to today's yyyyMMdd06.
        String stepStartTime = date1 + "22";
        String stepEndTime = date2 + "06";

        // Exactly 20000 steps does not count. When stepNum is above 20000 the database is not
        // queried.
        if (stepNum > 20000 || mDatabaseUtil.query_time_limit_step(stepStartTime, stepEndTime) > 7000) {
            return true;
        }
        return false;
    }
}
