/*
 * Entry point for logging: a lazily created singleton that wraps an AliLogHandler and forwards
 * uploads to it. It also hands out log builders by URL or type code and splits long messages for
 * the Android error log.
 */
package com.renvevik.china.common.utils.log;

import android.util.Log;

import com.renvevik.china.common.utils.log.aia.AIALog;
import com.renvevik.china.common.utils.log.aia.ICallBack;
import com.renvevik.china.common.utils.log.aia.ILogHandler;

import java.util.Arrays;

public class LogUtil implements ILogHandler {
    private ILogHandler mLogHandler;
    private static LogUtil instance;

    private LogUtil() {
        // The handler is built and initialised once here, which also subscribes it to token
        // replies before any upload.
        mLogHandler = new AliLogHandler();
        ((AliLogHandler) mLogHandler).init();
    }

    public static LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
            return instance;
        }
        return instance;
    }

    @Override
    public void upload(AIALog builder) {
        mLogHandler.upload(builder);
    }

    @Override
    public void upload(AIALog builder, ICallBack callBack) {
        mLogHandler.upload(builder, callBack);
    }

    /**
     * Null or empty groups are skipped. Others go out as first attempts, so an expired token
     * queues them and requests a new one.
     */
    public void upload(AliLogHandler.MyLogGroup group, ICallBack callBack) {
        if (group != null && group.getLogs().size() > 0) {
            ((AliLogHandler) mLogHandler).upLoadLog(group, callBack,false);
        }
    }

    /**
     * 传访问的URL，会判断记不记录，但如果无需过滤的，还是用addInterface()统一添加吧，比较清晰
     */
    public AIALog getLogBuilder(String url) {
        // Exact string match against the exclusion list. An excluded URL yields null, so callers
        // must check before chaining setters.
        for (String value : LogConfig.INTERFACE) {
            if (value.equals(url)) return null;
        }
        return new InterfaceLog().requestUrl(url);
    }

    /**
     * 把不需要记录的接口加进去，不记录；其余的全记录
     */
    public LogUtil addInterface(String url) {
        // Grows the array by one on each call and appends the URL; duplicates are kept.
        LogConfig.INTERFACE = Arrays.copyOf(LogConfig.INTERFACE, LogConfig.INTERFACE.length + 1);
        LogConfig.INTERFACE[LogConfig.INTERFACE.length - 1] = url;
        return instance;
    }

    public AIALog getLogBuilder(byte logType) {
        // Only LOG_CRASH and LOG_STEP have builders; any other code returns null.
        switch (logType) {
            case LogConfig.LOG_CRASH:
                return new CrashLog();
            case LogConfig.LOG_STEP:
                return new StepLog();
        }
        return null;
    }

    private static class Inner {
    }

    private static final int MAX_LOG_LENGTH = 3 * 1024;

    public static void e(String tag, String msg) {
        if (null == tag || tag.length() == 0 || null == msg || msg.length() == 0) {
            return;
        }

        // Messages over 3072 characters are printed in chunks; for example, 7000 characters become
        // entries of 3072, 3072 and 856. An empty tag or message prints nothing.
        if (msg.length() <= MAX_LOG_LENGTH) {
            Log.e(tag, msg);
        } else {
            while (msg.length() > MAX_LOG_LENGTH) {
                String logContent = msg.substring(0, MAX_LOG_LENGTH);
                msg = msg.substring(MAX_LOG_LENGTH);
                Log.e(tag, logContent);
            }
            Log.e(tag, msg); // 剩余部分
        }
    }

}
