/*
 * Installs a process-wide default uncaught-exception handler that writes each crash's stack trace
 * to a timestamped file under the app's files/crash directory. It then hands the crash to the
 * handler that was default before it. Calling initCrashReport again while this handler is still
 * the default does nothing. CRASH_DIR is shared with AIACrashReportService, which reads and
 * uploads the same files.
 */
package com.renvevik.china.common.utils.crash;

import android.content.Context;

import com.renvevik.china.common.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃记录：未捕获的异常先写入 files/crash/ 下的一个文件，再交给原来的处理者；
 * 下次启动时由 AIACrashReportService 上传这些记录。
 */
public class AIACrashReport implements Thread.UncaughtExceptionHandler {

    /**
     * Package-visible so the upload service lists the same directory.
     */
    static final String CRASH_DIR = "crash";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AIACrashReport(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void initCrashReport(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Checks only the current default; if another handler has since been installed on top of
        // this one, a second call wraps again.
        if (current instanceof AIACrashReport) {
            return;
        }
        // Keeps the application context, since the handler lives for the whole process.
        Thread.setDefaultUncaughtExceptionHandler(new AIACrashReport(context.getApplicationContext(), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable keeps a failed write from stopping the crash reaching the previous
        // handler.
        try {
            save(throwable);
        } catch (Throwable e) {
            Logger.e("AIACrashReport", "save crash failed: " + e);
        }
        // Runs only after the write has been attempted, so the record exists before the previous
        // handler acts.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    private void save(Throwable throwable) throws Exception {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        File dir = new File(context.getFilesDir(), CRASH_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The yyyyMMddHHmmssSSS pattern gives a 17-digit name down to the millisecond, so listing
        // order follows crash time.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".log";
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        // Written as UTF-8, the charset the upload service decodes with.
        out.write(writer.toString().getBytes("UTF-8"));
        out.close();
    }
}
