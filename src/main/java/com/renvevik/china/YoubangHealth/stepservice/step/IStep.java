package com.renvevik.china.YoubangHealth.stepservice.step;

import android.os.Handler;

import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;

/**
 * 步数上传接口
 */
public interface IStep {
    /**
     * 开始步数上传
     * @param databaseUtil
     * @param helper
     * @param uploadstep 需要上传的步数
     * @param handler 回调
     */
    void upload(DatabaseUtil databaseUtil, HttpHelper helper, int uploadstep, Handler handler);

    /**
     * Counterpart to upload. It takes the database helper and an sid, with no handler.
     */
    void uploadCompleted(DatabaseUtil databaseUtil, String sid);
}
