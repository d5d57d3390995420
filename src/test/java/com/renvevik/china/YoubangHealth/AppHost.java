package com.renvevik.china.YoubangHealth;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.renvevik.china.YoubangHealth.application.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric (used by StartApp and the tests): starts
 * activities as the system would, runs the main looper while the app's requests to the stand-in
 * backend come back, follows each activity the app starts, and shows a screen (its class, the
 * texts it shows, a PNG of it).
 */
public final class AppHost {
    /** A screen counts as settled once nothing has happened on it for this long. */
    private static final long QUIET_MS = 700;
    private static final long MAX_MS = 20000;

    private static Application providersOf;
    private final File out;
    private int shots;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private RequestQueue watched;

    /** @param out where the PNGs go, or null for none */
    public AppHost(File out) {
        this.out = out;
        if (out != null) {
            out.mkdirs();
        }
        installProviders();
        defaultNotificationSound();
    }

    /**
     * A phone comes with a default notification sound, the ringer and notification volumes up; this
     * one's sound is the app's own alarm1.wav (0.4 s). Its media player plays what the settings'
     * default URI stands for.
     */
    private static void defaultNotificationSound() {
        Application app = RuntimeEnvironment.getApplication();
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.alarm1);
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, sound);
        for (Uri uri : new Uri[]{sound, Settings.System.DEFAULT_NOTIFICATION_URI}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        AudioManager audio = app.getSystemService(AudioManager.class);
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION}) {
            audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream) / 2, 0);
        }
    }

    /**
     * The system creates the manifest's content providers when the app's process starts (the app
     * takes its global Context from one); Robolectric leaves that to the host.
     */
    private static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == providersOf) {
            return;
        }
        providersOf = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent the launcher sends when the app's icon is tapped. */
    public static Intent launcher(Class<? extends Activity> activity) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), activity);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The screens in the host's back stack, the bottom one first. */
    public List<Activity> screens() {
        List<Activity> screens = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            screens.add(c.get());
        }
        return screens;
    }

    /**
     * Starts an activity as the system would: the one before is paused, the new one created,
     * started and resumed, then the one before is stopped (so the app never sees itself in the
     * background between two of its screens). An instance already in the stack takes the intent
     * instead (onNewIntent) where the manifest's launch mode or the intent's flags say so
     * (singleTask, singleTop, FLAG_ACTIVITY_CLEAR_TOP / SINGLE_TOP), and the screens above it finish.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        watchRequests();
        arouterOnThisApplication();
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: an activity of the standard launch mode
            info = new ActivityInfo();
            info.name = intent.getComponent().getClassName();
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        int at = stack.size() - 1;
        while (at >= 0 && (stack.get(at).get().isFinishing() || !stack.get(at).get().getClass().getName().equals(info.name))) {
            at--;
        }
        if (!(singleTask || clearTop || (singleTop && at == stack.size() - 1))) {
            at = -1;
        }
        // the target of CLEAR_TOP of the standard launch mode finishes too and starts anew
        boolean anew = at >= 0 && clearTop && !singleTop && !singleTask;
        if (previous != null) {
            previous.pause();
        }
        if (at >= 0) {
            while (stack.size() > (anew ? at : at + 1)) {
                ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                above.get().finish();
                if (above == previous) {
                    above.stop();
                }
                above.destroy();
            }
            if (!anew) {
                ActivityController<? extends Activity> target = stack.get(at);
                if (target != previous) {
                    target.restart();
                }
                target.newIntent(intent).resume();
                return (T) target.get();
            }
            previous = null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            stack.add(c);
            if (previous != null) {
                previous.stop();
                if (previous.get().isFinishing()) {
                    stack.remove(previous);
                    previous.destroy();
                }
            }
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The person closes the app (swipes it away): every screen is finished and destroyed. */
    public void close() {
        Activity top = current();
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            c.get().finish();
            if (c.get() == top) {
                c.pause().stop();
            }
            c.destroy();
        }
    }

    /**
     * The system destroys a screen that has finished; when the top one finished, the one under it
     * comes back (restarted and resumed) first.
     */
    private void destroyFinished() {
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
        if (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
            top.pause();
            stack.get(stack.size() - 1).restart().resume();
            top.stop().destroy();
        }
    }

    /**
     * Runs the main looper (clock included) until the app starts an activity, which is returned,
     * or nothing more happens (null).
     */
    public Intent settle() {
        long end = System.currentTimeMillis() + MAX_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || inFlight.get() > 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && resolve(next)) {
                return next;
            }
            destroyFinished();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return null;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /**
     * Gives an implicit intent the app's activity that answers it; one that leaves the app (a
     * browser, system settings) is only reported.
     */
    private static boolean resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("   (leaves the app: " + intent + ")");
                return false;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return true;
    }

    /**
     * Starts the intent, then follows every activity the app starts from there on, showing each
     * screen once it has settled. Returns the last screen.
     */
    public Activity run(Intent intent, int maxScreens) {
        Intent next = intent;
        for (int i = 0; i < maxScreens && next != null; i++) {
            start(next);
            next = settle();
            show(current());
        }
        return current();
    }

    /** Follows the activities the app has started since (after a tap, say). */
    public Activity follow(int maxScreens) {
        Intent next = settle();
        if (next == null) {
            show(current());
            return current();
        }
        return run(next, maxScreens);
    }

    /** Prints the screen's activity, its texts and those of a dialog on it; writes PNGs of both. */
    public String show(Activity activity) {
        shots++;
        String name = activity.getClass().getSimpleName();
        StringBuilder line = new StringBuilder();
        line.append("== ").append(shots).append(". ").append(activity.getClass().getName()).append('\n');
        View decor = activity.getWindow().getDecorView();
        line.append("   ").append(String.join(" | ", texts(decor))).append('\n');
        png(decor, String.format("%02d-%s.png", shots, name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
            View dialogDecor = dialog.getWindow().getDecorView();
            line.append("   dialog ").append(dialog.getClass().getSimpleName()).append(": ")
                    .append(String.join(" | ", texts(dialogDecor))).append('\n');
            png(dialogDecor, String.format("%02d-%s-dialog.png", shots, name));
        }
        System.out.print(line);
        return line.toString();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The texts a person sees in a view tree (an empty field shows its hint in brackets). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            Rect r = new Rect();
            if (t.isShown() && t.getGlobalVisibleRect(r)) {
                String s = t.getText() == null ? "" : t.getText().toString().trim();
                if (s.isEmpty() && t.getHint() != null && t.getHint().length() > 0) {
                    s = "[" + t.getHint() + "]";
                }
                if (!s.isEmpty()) {
                    texts.add(s.replace('\n', ' '));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    private void png(View view, String file) {
        if (out == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(new File(out, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric keeps static state from test to test while each test has its own Application;
     * ARouter, initialised once per JVM, would start activities from the first test's Application.
     */
    private static void arouterOnThisApplication() {
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                    "mContext", RuntimeEnvironment.getApplication());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts the app's Volley requests that have not come back yet (once per queue). */
    private void watchRequests() {
        RequestQueue queue = MyApplication.getRequestQueue();
        if (queue == null || queue == watched) {
            return;
        }
        watched = queue;
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.decrementAndGet();
                }
            }
        });
    }
}
