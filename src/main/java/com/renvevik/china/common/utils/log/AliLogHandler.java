/*
 * Sends log records to the cloud log service using short-lived token credentials. init builds the
 * client from stored credentials and subscribes to token-reply events. upLoadLog posts a group;
 * when the token has expired, it parks the records in an in-memory queue and broadcasts a token
 * request instead. When a reply arrives, the credentials and expiry are updated and persisted, and
 * the queue is flushed as a retry. Expiry and credentials are shared with other processes through
 * LogDataSaveManager.
 */
package com.renvevik.china.common.utils.log;

import com.renvevik.china.common.base.RxEvenResponseBean;
import com.renvevik.china.common.mmkv.MmkvMultiProcess;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.log.aia.AIALog;
import com.renvevik.china.common.utils.log.aia.AIALogHandler;
import com.renvevik.china.common.utils.log.aia.ICallBack;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;

public class AliLogHandler extends AIALogHandler {

    private boolean isInitCompleted = false;
    private boolean isRefreshComplete = true;
    private Vector<Log> mVector;
    private StsTokenCredentialProvider mCredentialProvider = null;
    private LOGClient mLogClient = null;

    private ICallBack callBack;
    private SimpleDateFormat mSimpleDateFormat;
    private long mEffectiveTime;

    private long lastTime = 0;
    private final long limitTime = 1000;

    public AliLogHandler() {
    }

    public boolean init() {
        // Client setup runs once per instance, with 15-second connect and socket timeouts, up to 5
        // concurrent requests and 2 retries. Credentials are seeded from storage so that a token
        // saved earlier is reused.
        if (!isInitCompleted) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            mVector = new Vector<>();
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            mCredentialProvider = new StsTokenCredentialProvider("", "", "");
            mCredentialProvider.setAccessKeyId(LogDataSaveManager.getInstance().getAccessKeyId());
            mCredentialProvider.setSecretKeyId(LogDataSaveManager.getInstance().getSecretKeyId());
            mCredentialProvider.setSecurityToken(LogDataSaveManager.getInstance().getSecurityToken());
            mEffectiveTime = LogDataSaveManager.getInstance().getEffectiveTime();
            mLogClient = new LOGClient(LogConfig.END_POINT, mCredentialProvider, conf);
            isInitCompleted = !isInitCompleted;
        }
        // Reached on every call, so each call subscribes another listener for token replies.
        getToken();
        return isInitCompleted;
    }

    @Override
    protected void upload(AIALog builder, ICallBack callBack, boolean again) {
        if (builder != null && !builder.isEmpty()) {
            upLoadLog(creatLogGroup(builder), callBack, again);
        }
    }

    private MyLogGroup creatLogGroup(AIALog builder) {
        MyLogGroup mMyLogGroup = new MyLogGroup();
        Log log = (Log) builder.create();
        mMyLogGroup.PutLog(log);
        return mMyLogGroup;
    }

    public void upLoadLog(MyLogGroup logGroup, final ICallBack callBack, final boolean again) {
        long now = System.currentTimeMillis();
        // Expired unless mEffectiveTime is non-zero and still in the future; for example, a value
        // of 0 or one equal to now both give true.
        boolean isExpired = (mEffectiveTime > now) && mEffectiveTime != 0 ? false : true;
        if (isExpired) {
            // Reloads the stored expiry once, since another process may have saved a fresh token
            // after this instance last read it.
            mEffectiveTime = LogDataSaveManager.getInstance().getEffectiveTime();
            isExpired = (mEffectiveTime > now) && mEffectiveTime != 0 ? false : true;
        }
        this.callBack = callBack;
        Logger.i("getStsToken", "mEffectiveTime = " + mEffectiveTime + ",now = " + now + ",isExpired=" + isExpired + ",again=" + again);
        // First attempts on an expired token are queued rather than sent. Retries (again true)
        // skip this branch and post anyway, so a flush never re-queues itself here.
        if (isExpired && !again) {
            mVector.addAll(logGroup.getLogs());
            long thisTime = System.currentTimeMillis();
            // The request event goes out only when the shared isRequestFinish flag is false and at
            // least 1000 ms have passed since the last one. For example, with lastTime 5000, a
            // call at 5400 posts nothing. The flag is set true before posting.
            if (!MmkvMultiProcess.getInstance().getBoolean("isRequestFinish") && thisTime - lastTime >= limitTime) {
                MmkvMultiProcess.getInstance().putBoolean("isRequestFinish", true);
                Logger.e("getStsToken", "upLoadLog，isExpired");
                RxEvent.singleton().post("RESET_UP_LOG_NO_TOKEN");
                lastTime = thisTime;
            }
            return;
        }
        //构建上传对象
        PostLogRequest request = new PostLogRequest(LogConfig.PROJECT_NAME, LogConfig.LOGSTORE_NAME, logGroup);
        try {
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    if (callBack != null) callBack.onSuccess();
                    Logger.i("getStsToken", "onSuccess");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException ex) {
                    if (callBack != null) callBack.onFailure();
                    Logger.i("getStsToken", " exception" + ex.responseCode + " msg = " + ex.getErrorMessage() + " again = " + again);
                    // A 401 means the credentials were rejected, so the records go back into the
                    // queue. Only a first attempt asks for a new token, which keeps a retry from
                    // looping.
                    if (ex.responseCode == 401) {
                        mVector.addAll(logGroup.getLogs());
                        if (!again) {
                            Logger.e("getStsToken", "upLoadLog，again");
                            RxEvent.singleton().post("RESET_UP_LOG_NO_TOKEN");
                        }
                    }
                }
            });
        } catch (LogException e) {
            // A synchronous failure is reported to the callback, but the records are not put in
            // the queue.
            e.printStackTrace();
            if (callBack != null) callBack.onFailure();
        }
    }

    private void getToken() {
        // Handles only events tagged RESET_UP_LOG_GET_TOKEN with non-null data, which is cast to a
        // JSONObject.
        RxEvent.singleton().toObservable(RxEvenResponseBean.class).subscribe(new Consumer<RxEvenResponseBean>() {
            @Override
            public void accept(RxEvenResponseBean rxEvenResponseBean) throws Exception {
                if (rxEvenResponseBean != null && rxEvenResponseBean.data != null) {
                    if ("RESET_UP_LOG_GET_TOKEN".equals(rxEvenResponseBean.tag)) {
                        JSONObject object = (JSONObject) rxEvenResponseBean.data;
                        if (object != null) {
                            Date data;
                            // Credentials change only when all three fields are present; otherwise
                            // the current ones are kept. Either way they are written back to
                            // storage.
                            if (!object.isNull("AccessKeyId") && !object.isNull("AccessKeySecret") && !object.isNull("SecurityToken")) {
                                mCredentialProvider.setAccessKeyId(object.optString("AccessKeyId"));
                                mCredentialProvider.setSecretKeyId(object.optString("AccessKeySecret"));
                                mCredentialProvider.setSecurityToken(object.optString("SecurityToken"));
                            }
                            LogDataSaveManager.getInstance().setALiData(mCredentialProvider.getAccessKeyId(), mCredentialProvider.getSecretKeyId(), mCredentialProvider.getSecurityToken());
                            if (!object.isNull("Expiration")) {
                                // Expiration is parsed as a UTC timestamp in the form set up in
                                // init. A parse failure throws out of accept before the queue is
                                // flushed.
                                data = mSimpleDateFormat.parse(object.optString("Expiration"));
                                mEffectiveTime = data.getTime();
                                LogDataSaveManager.getInstance().setEffectiveTime(mEffectiveTime);
                            }
                            // Flushes the queued records now that a token may be available, using
                            // the callback stored by the last upLoadLog.
                            upLoadCacheLogs(callBack);
                        }
                    }
                }
            }
        });
    }

    private void upLoadCacheLogs(ICallBack callBack) {
        if (mVector.size() > 0) {
            MyLogGroup myLogGroup = new MyLogGroup();
            // Copy and clear happen under the vector's lock, so a record added by another thread
            // cannot land between the copy and the clear and be lost.
            synchronized (mVector) {
                myLogGroup.getLogs().addAll(mVector);
                mVector.clear();
            }
            // Sent as a retry so that an expired or rejected token does not start another
            // queue-and-request cycle.
            upLoadLog(myLogGroup, callBack, true);
        }
    }

    /**
     * Log group with the fixed topic "topic" and source "android". getLogs returns the parent's
     * live record list, so records added to it are posted with the group.
     */
    public static class MyLogGroup extends LogGroup {

        public MyLogGroup() {
            super("topic", "android");
        }

        public ArrayList<Log> getLogs() {
            return (ArrayList<Log>) super.mContent;
        }
    }

}
