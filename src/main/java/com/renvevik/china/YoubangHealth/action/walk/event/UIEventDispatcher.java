/*
 * Finds an activity's public methods that take one UIEvent, once by reflection, and maps each
 * method name to its method. dispatch looks up the event's type in that map and invokes the method
 * on the activity on the main thread. A weak reference holds the activity, so the dispatcher does
 * not keep it alive. Events with no matching method, or for a finishing or collected activity, are
 * dropped without notice.
 */
package com.renvevik.china.YoubangHealth.action.walk.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.renvevik.china.common.utils.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 一个界面的事件分发器：收集界面中形如 public void xxx(UIEvent) 的方法，事件类型即方法名，
 * 在主线程调用对应的方法
 */
public class UIEventDispatcher {

    private final WeakReference<Activity> activityRef;
    private final Map<String, Method> methods;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UIEventDispatcher(Activity activity) {
        activityRef = new WeakReference<>(activity);
        methods = findHandlers(activity.getClass());
    }

    static Map<String, Method> findHandlers(Class<?> clazz) {
        Map<String, Method> map = new HashMap<>();
        // getMethods lists only public methods, inherited ones included, so private or protected
        // handlers are never found; the parameter must be exactly UIEvent.
        for (Method method : clazz.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 1 && params[0] == UIEvent.class) {
                map.put(method.getName(), method);
            }
        }
        return map;
    }

    public Set<String> getEventTypes() {
        // Returns the map's own key-set view, not a copy.
        return methods.keySet();
    }

    public void dispatch(final UIEvent event) {
        final Method method = methods.get(event.getType());
        final Activity activity = activityRef.get();
        if (method == null || activity == null || activity.isFinishing()) {
            return;
        }
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(activity, event);
                } catch (Exception e) {
                    Logger.e("UIEventDispatcher", "dispatch " + event.getType() + " failed", e);
                }
            }
        };
        // On the main thread the handler runs before dispatch returns; from any other thread it
        // runs later, so callers cannot assume it has already run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }
}
