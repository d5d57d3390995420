package com.renvevik.china.YoubangHealth.active;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.base.dialog.ProgressDialog;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper of the tasks part: a logged-in session (the info part's login through the app's own
 * screens), the requests that reached the stand-in, the main screen's task tab as a person opens
 * it, and looking for texts on a screen.
 */
public final class TasksSession {
    private TasksSession() {
    }

    public static void login() {
        freshBroadcasts();
        InfoSession.server();
        InfoSession.login();
    }

    /**
     * LocalBroadcastManager is a JVM-wide singleton that outlives each test's Application: without
     * this, the task list's RESFER_ACTION would also reach the task tabs of earlier tests' screens.
     */
    private static void freshBroadcasts() {
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A person who has just signed up (no ID number, nothing done yet), logged in. */
    public static void newPerson(AppHost host) {
        freshBroadcasts();
        InfoSession.keys();
        InfoSession.logout();
        Person.signUp(host, InfoSession.server(), Person.newPhone(), "abc12345");
    }

    /** Logs in one of the stand-in's accounts (data.json) through the SMS-code screen. */
    public static void loginAs(AppHost host, String phone) {
        freshBroadcasts();
        InfoSession.keys();
        InfoSession.logout();
        Person.signIn(host, InfoSession.server(), phone, "abc12345");
    }

    /** Taps the task tab of the given type on the tab strip. */
    public static void showTab(AppHost host, MainTabActivity main, String taskType) {
        // the tab row is built when the task list's answer comes in, which may be after the settle
        awaitShown(host, main.findViewById(R.id.tab_view), tabOfType(taskType));
        // each load of the list shows the loading spinner until its answer (the newest request's alone)
        // builds the row anew: a person waits for the spinner to go, then taps the row as shown
        awaitNoSpinner(main);
        tapText(main.findViewById(R.id.tab_view), tabOfType(taskType));
        host.settle();
    }

    /** The main screen with its task tab tapped; returns once the task list has come back. */
    public static MainTabActivity taskTab(AppHost host) {
        // the app opened anew (one open before is closed)
        host.close();
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        return openTasks(host, main);
    }

    /** Taps the main screen's task tab; returns once the task list has come back (its first-time guide tapped away). */
    public static MainTabActivity openTasks(AppHost host, MainTabActivity main) {
        int before = InfoSession.count("GET_NOW_TASK_LIST");
        Person.tap(main.findViewById(R.id.layout_main_tab_active));
        InfoSession.awaitRequest("GET_NOW_TASK_LIST", before);
        // answers of the day's uploads that come in late load the list again: a person waits until it stops loading
        int loads;
        do {
            loads = InfoSession.count("GET_NOW_TASK_LIST");
            host.settle();
            awaitNoSpinner(main);
            InfoSession.settle();
        } while (InfoSession.count("GET_NOW_TASK_LIST") != loads);
        Person.closeGuides(main);
        return main;
    }

    /** Waits until the screen shows no loading spinner. */
    private static void awaitNoSpinner(Activity screen) {
        InfoSession.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing() && d.getOwnerActivity() == screen) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits until a dialog of this type shows (answers of the Retrofit calls come in on their own time). */
    public static <T extends Dialog> T awaitDialog(Class<T> type) {
        Dialog[] found = new Dialog[1];
        InfoSession.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Runs the screen (its clock too, so lists lay out) until the text shows. */
    public static void awaitShown(AppHost host, View root, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!shows(root, text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" never showed: " + AppHost.texts(root));
            }
            host.settle();
        }
    }

    /** True when a shown TextView under the view has exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown view under the root with the id (the top card of a stack is drawn last). */
    public static View lastShown(View root, int id) {
        View found = null;
        if (root.getId() == id && root.isShown()) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = lastShown(group.getChildAt(i), id);
                if (v != null) {
                    found = v;
                }
            }
        }
        return found;
    }

    /** Taps the shown text as a person would: the nearest view around it that answers taps. */
    public static void tapText(View root, String text) {
        for (int tries = 1; ; tries++) {
            View v = find(root, text);
            if (v == null) {
                throw new AssertionError("no \"" + text + "\" on the screen");
            }
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            try {
                Person.tap(v);
                return;
            } catch (AssertionError e) {
                // a list's answer built the row anew under the tap (the view found is gone): the person taps the new one
                if (v.isAttachedToWindow() || tries == 3) {
                    throw e;
                }
            }
        }
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The name of the first task tab of the given type in the last task list. */
    public static String tabOfType(String taskType) {
        for (TaskTableBean tab : ActiveFragment.groupTaskDtoArrayList) {
            if (taskType.equals(tab.taskType)) {
                return tab.tabName;
            }
        }
        throw new AssertionError("the stand-in's task list has no tab of type " + taskType);
    }

    public static View content(Activity a) {
        return a.getWindow().getDecorView();
    }
}
