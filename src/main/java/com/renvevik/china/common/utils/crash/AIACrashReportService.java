/*
 * Uploads the crash files written by AIACrashReport through LogUtil and deletes each file whose
 * upload reports success. startReportCrash starts the service only when the crash directory has at
 * least one entry. onStartCommand then runs reportAll on a new thread and stops with its own start
 * id when the loop ends. Each file becomes one CrashLog whose exception field holds the file's
 * text; a failed upload leaves its file for a later run.
 */
package com.renvevik.china.common.utils.crash;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.log.CrashLog;
import com.renvevik.china.common.utils.log.LogConfig;
import com.renvevik.china.common.utils.log.LogUtil;
import com.renvevik.china.common.utils.log.aia.ICallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 上传 AIACrashReport 记下的崩溃（日志类型 CRASH），上传成功的记录删除
 */
public class AIACrashReportService extends Service {

    public static void startReportCrash(Context context) {
        File dir = new File(context.getFilesDir(), AIACrashReport.CRASH_DIR);
        // listFiles returns null when the directory does not exist, so an app that has never
        // crashed starts no service.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        try {
            // startService can throw, e.g. under background start restrictions; the failure is
            // only logged and the files wait for the next call.
            context.startService(new Intent(context, AIACrashReportService.class));
        } catch (Exception e) {
            Logger.e("AIACrashReportService", "start failed: " + e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used as a started service only; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // File reading and uploading run on a new thread, because onStartCommand is called on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportAll();
                // stopSelf with startId leaves the service running if a newer start request has
                // arrived meanwhile.
                stopSelf(startId);
            }
        }).start();
        // The service is not restarted if the process is killed; remaining files are handled by
        // the next startReportCrash call.
        return START_NOT_STICKY;
    }

    private void reportAll() {
        File[] files = new File(getFilesDir(), AIACrashReport.CRASH_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (final File file : files) {
            try {
                // A fresh log object for each file keeps one crash's fields from mixing into
                // another's; the cast assumes LOG_CRASH yields a CrashLog.
                CrashLog crashLog = (CrashLog) LogUtil.getInstance().getLogBuilder(LogConfig.LOG_CRASH);
                crashLog.exception(read(file));
                LogUtil.getInstance().upload(crashLog, new ICallBack() {
                    @Override
                    public void onSuccess() {
                        // The callback captures this iteration's file, so it deletes exactly the
                        // file that was uploaded; onFailure keeps it for a retry.
                        file.delete();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            } catch (Exception e) {
                // An error reading or uploading one file is logged, and the loop moves on to the
                // next file.
                Logger.e("AIACrashReportService", "report failed: " + e);
            }
        }
    }

    /**
     * Reads the whole file into memory in 4096-byte chunks and decodes it as UTF-8, matching how
     * AIACrashReport writes it.
     */
    private static String read(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }
}
