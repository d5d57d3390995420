/*
 * Turns cumulative step-counter readings into per-day step increments: each reading is compared
 * with the last cached count, the difference is saved through the subclass's saveStepToSqlite, and
 * the running total for today is broadcast for the UI. The cached count, the last save time and
 * the current day are persisted through StepDataNowManager. They are reloaded by the constructor
 * and clearData, and rewritten on accepted readings. isDateChange runs before each increment, so
 * steps left over when the day rolls over are credited to the previous day through
 * saveStepToSqliteToLastDate.
 */
package com.renvevik.china.YoubangHealth.stepservice.step;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;

import com.renvevik.china.YoubangHealth.action.walk.util.StepDataNowManager;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.log.StepLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public abstract class DbRefreshListener extends ISensorEventListener{
    private boolean isFirstWriteCompleted=false;
    private Context mContext;
    private SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyyMMdd");
    /**
     * Day of the last accepted reading as a yyyyMMdd integer; 0 means not yet known, and
     * isDateChange then fills it in without treating it as a day change.
     */
    private int mStepAlarmClockDay;
    /**
     * Last raw sensor count stored; increments are measured against it, and 0 means there is no
     * baseline yet.
     */
    private int mLastcount=0;
    /**
     * Time in milliseconds of the last allowed save, used by canKeep to throttle saves and
     * persisted alongside the count.
     */
    private long mKeepTime=0;
    /**
     * Today's total as read from the database, then raised by each saved increment; this is the
     * value sent to the UI.
     */
    private int mTodayStep=0;
    private StepLog mStepLog=null;

    public DbRefreshListener(Context context){
        mContext=context;
        refreshFromFileNow();
        getTodayTotalStep(mContext);
    }

    public void setFirstWriteCompleted(boolean b){
        isFirstWriteCompleted=b;
    }

    public void setStepLog(StepLog stepLog){
        mStepLog=stepLog;
    }


    private void getTodayTotalStep(Context context){
        mTodayStep =DatabaseUtil.getInstance(context).queryToday_STEP().fallStepNum;
    }

    public void clearData() {
        refreshFromFileNow();
        getTodayTotalStep(mContext);
    }

    public boolean isFirstWriteCompleted(){
        return isFirstWriteCompleted;
    }

    private void refreshFromFileNow(){
        String countStr=StepDataNowManager.getInstance().getCount();
        // A blank or literal "null" cached string falls back to 0, which the next reading treats
        // as a missing baseline.
        if(!StringUtils.isBlank(countStr)&&!"null".equals(countStr)){
            mLastcount =Integer.parseInt(countStr);
        }else{
            mLastcount =0;
        }
        mKeepTime=StepDataNowManager.getInstance().getKeepTime();
        mStepAlarmClockDay=StepDataNowManager.getInstance().getStepAlarmClockDay();
    }

    @Override
    protected void countChange(SensorEvent event) {
        // The first-completed broadcast goes out only once, after the first reading has been
        // processed.
        if(!isFirstWriteCompleted){
            dealWithStepCount(event);
            isFirstWriteCompleted=true;
            sendStepUIRefreshBroadcast();
        }else{
            dealWithStepCount(event);
        }
    }

    /**
     * 发送首次写入完成的广播
     */
    public void sendStepUIRefreshBroadcast(){
        if(mContext!=null){
            Intent broadCastIntent = new Intent();
            // 设置广播事件名称
            broadCastIntent.setAction("com.stepDbRefresh.firstCompleted");
            // 发送广播
            mContext.sendBroadcast(broadCastIntent);
        }
    }

    /**
     * 更新步数
     * @param stepUP 需要显示的步数
     */
    private void sendStepUIRefresh(int stepUP){
        if(mContext!=null){
            Intent intent = new Intent();
            intent.setAction("com.stepDbRefresh.refreshUI");
            intent.putExtra("stepUP",stepUP);
            mContext.sendBroadcast(intent);
        }
    }


    private void dealWithStepCount(SensorEvent event){
        int count=(int)event.values[0];
        // On a day change isDateChange has already handled this reading, so it is not counted
        // again for today.
        if(!isDateChange(count)){
            countChangeToday(count);
        }
    }

    private void countChangeToday(int count){
        // Only a rise of at least one over a non-zero baseline counts as new steps; for example,
        // baseline 1000 and reading 1012 give 12.
        if((count- mLastcount >=1&&count!=0&& mLastcount !=0)){
            // When the throttle refuses, mLastcount is left unchanged, so these steps are included
            // in the next accepted difference.
            if(canKeep()){
                try {
                    int stepUp=0;
                    stepUp = count - mLastcount;
                    writeToFile(count);
                    try{
                        boolean b=saveStepToSqlite(stepUp);
                        if(b){
                            int tempStepUp= count - mLastcount;
                            Logger.i("StepService123","上次缓存步数 = "+mLastcount+" 这次回调步数 = "+count+" 今天的步數 = "+mTodayStep);
                            // For example, a today total of 500 plus 12 gives 512, which is then
                            // broadcast.
                            mTodayStep+=tempStepUp;
                            sendStepUIRefresh(mTodayStep);
                            if(mStepLog!=null){
                                mStepLog.writeLog("上次缓存步数 = "+mLastcount+" 这次回调步数 = "+count+" 今天的步數 = "+mTodayStep);
                            }
                        }
                        Logger.i("StepService","上次缓存步数 = "+mLastcount+" 这次回调步数 = "+count+" 今天的步數 = "+mTodayStep);
                        // mLastcount advances whenever the save returns without throwing, whatever
                        // its boolean result.
                        mLastcount=count;
                    }catch (Exception e){
                        // 写库失败时恢复缓存的步数
                        writeToFile(mLastcount);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            // A missing baseline, or a drop of more than 200 such as after a counter reset, only
            // rebases to the new reading and saves no steps; smaller drops are ignored.
            if(mLastcount -count>200||mLastcount==0){
                if(mStepLog!=null){
                    mStepLog.writeLog("上次缓存步数 = "+mLastcount+" 这次回调步数 = "+count+" 今天的步數 = "+mTodayStep);
                }
                try {
                    writeToFile(count);
                    mLastcount=count;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void writeToFile(int count) throws Exception {
        StepDataNowManager.getInstance().setData(count,mKeepTime);
    }

    private boolean canKeep(){
        long nowTime=System.currentTimeMillis();
        // Allows a save at most once every 3 seconds; a clock set backwards also allows one and
        // resets the mark.
        if(nowTime-mKeepTime>3*1000){
            mKeepTime=nowTime;
            return true;
        }
        if(nowTime-mKeepTime<0){
            mKeepTime=nowTime;
            return true;
        }
        return false;
    }

    @Override
    protected void detectorChange(SensorEvent event) {

    }

    public boolean isDateChange(int count){
        boolean isDifferentDay=false;
        String stringDateNow = mSimpleDateFormat.format(new Date());
        if(StringUtils.isNotBlank(stringDateNow)&&mStepAlarmClockDay!=0){
            int dateNow= Integer.parseInt(stringDateNow);
            // A different yyyyMMdd value means the day has rolled over since the last accepted
            // reading.
            if(dateNow!= mStepAlarmClockDay){
                isDifferentDay=true;
                if(mStepLog!=null){
                    mStepLog.writeLog("跨天 "+ mStepAlarmClockDay +" -> "+ Integer.parseInt(stringDateNow));
                }
                try {
                    writeToFile(count);
                    /* 剩余步数记入上一天 */
                    saveStepToSqliteToLastDate(Math.max(0,count- mLastcount));

                    mLastcount=count;
                    mStepAlarmClockDay=Integer.parseInt(stringDateNow);
                    StepDataNowManager.getInstance().setStepAlarmClockDay(mStepAlarmClockDay);
                    // Reloads the new day's total from the database so that later increments build
                    // on it.
                    getTodayTotalStep(mContext);

                    if(mStepLog!=null){
                        mStepLog.writeLog(" 上次缓存步数 = "+mLastcount+" 这次回调步数 = "+count+" 今天的步數 = "+mTodayStep);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // On failure the reading is treated as same-day, so countChangeToday still
                    // processes it against the reloaded total.
                    getTodayTotalStep(mContext);
                    isDifferentDay=false;
                }
            }
        }else{
            // First reading with no stored day: record today and treat the reading as same-day.
            if(mStepAlarmClockDay==0){
              try {
                mStepAlarmClockDay=Integer.parseInt(stringDateNow);
                StepDataNowManager.getInstance().setStepAlarmClockDay(mStepAlarmClockDay);
              }catch (Exception e){
                  e.printStackTrace();
              }
            }
        }
        return isDifferentDay;
    }



    /**
     * 根据步数，上一天最后一次更新步数写入本地sqllite中
     * @param addStepNum 待新增的步数
     * @return true：更新成功；false：更新失败
     */
    protected abstract boolean saveStepToSqliteToLastDate(int addStepNum);

    /**
     * 根据步数写入本地sqllite中
     * @param addStepNum 待新增的步数
     * @return true：更新成功；false：更新失败
     * @throws Exception
     */
    protected abstract boolean saveStepToSqlite(int addStepNum) throws Exception;

}
