/*
 * Adds an unlock event by time, and drops one at screen off.
 */
package com.renvevik.china.YoubangHealth.stepservice.sleep;

public interface ISleepEventRecord {

    void unLockedEventRecord(long unLockTime);

    void screenOffEventRecord();
}
