/*
 * Holds three executors for the whole process: a single-thread disk executor that runs tasks in
 * the order they were submitted, a three-thread network pool, and a main-thread executor backed by
 * a Handler. The instance is created on the first getInstance call through a nested holder class.
 */
package com.renvevik.china.antistep.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：磁盘读写（单线程，按提交顺序执行）、网络请求（3 个线程）和主线程。
 */
public class AppThreadExecutor {

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;
    private final Executor mainThread;

    private AppThreadExecutor() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
        mainThread = new MainThreadExecutor();
    }

    private static class Inner {
        /**
         * The JVM initialises Inner on the first getInstance call, exactly once and thread-safely,
         * so no locking is needed.
         */
        private static final AppThreadExecutor INSTANCE = new AppThreadExecutor();
    }

    public static AppThreadExecutor getInstance() {
        return Inner.INSTANCE;
    }

    public ExecutorService diskIO() {
        return diskIO;
    }

    public ExecutorService networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the task on the main looper, even when called from the main
            // thread, so the task never runs inline.
            mainThreadHandler.post(command);
        }
    }
}
