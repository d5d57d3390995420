/*
 * Callbacks a sleep recorder receives on service start, unlock, screen off, home and screen on;
 * four of the five are given the database helper.
 */
package com.renvevik.china.YoubangHealth.stepservice.sleep;

import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;

public interface ISleep {
    /**
     * 初始化服务的时候
     */
    void recordServiceCreate(DatabaseUtil dbUtils);

    /**
     * 打开手机解锁的时候
     */
    void recordUnlock(DatabaseUtil dbUtils);

    /**
     * 手机熄灭的时候
     */
    void recordScreenOff(DatabaseUtil dbUtils);

    void recordHome(DatabaseUtil dbUtils);

    /**
     * 手机亮屏的时候
     */
    void recordScreenOpen();
}
