/*
 * Keeps an ordered list of activities, guarded by the singleton's own monitor. The finishing
 * methods change the list inside the lock and call finish() only after leaving it. They skip
 * activities that are already finishing. getTopActivity reads the same list from the newest entry
 * backwards.
 */
package com.renvevik.china.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：BaseActivity / MvpBaseActivity 在 onCreate 时加入，在 onDestroy 时移出。
 */
public class BaseActivityManager {

    private final List<Activity> activityStack = new ArrayList<>();

    private BaseActivityManager() {
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches Inner, and class
     * initialisation makes that thread-safe.
     */
    private static class Inner {
        private static final BaseActivityManager INSTANCE = new BaseActivityManager();
    }

    public static BaseActivityManager getInstance() {
        return Inner.INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Repeated adds are ignored, so each activity appears once and keeps the position of its
        // first add.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 最后加入、仍未销毁的界面；栈为空时返回 null
     */
    public synchronized Activity getTopActivity() {
        // Scans from the newest entry and skips activities already finishing. If every entry is
        // finishing, the newest one is returned anyway.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 移出栈并关闭该界面（在 onDestroy 里调用时只移出）
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            // The entry is removed before isFinishing is checked, so it leaves the list in every
            // case.
            activityStack.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭栈中除 cls 类之外的所有界面
     */
    public void finishWithoutCurrent(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : activityStack) {
                // Classes are compared exactly, so a subclass of cls is finished too.
                if (!activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
            activityStack.removeAll(toFinish);
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> toFinish;
        synchronized (this) {
            // The list is copied and cleared inside the lock, and finish() then runs over the
            // copy, so the shared list is never iterated outside the lock.
            toFinish = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
