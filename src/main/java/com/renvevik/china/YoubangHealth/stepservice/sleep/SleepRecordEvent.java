package com.renvevik.china.YoubangHealth.stepservice.sleep;

/**
 * 记录事件的数据bean
 */
public class SleepRecordEvent {
    /**
     * Defaults to zero; only unLockTime is set in the shown code, and it holds epoch milliseconds.
     */
    public long screenOpenTime=0L;//亮屏时间
    public long unLockTime=0L;//开锁时间
    public long screenOffTime=0L;//熄屏时间


}
