/*
 * Keeps one shared map from event type to the dispatchers registered for it. post hands an event
 * to each dispatcher listed under its type, and that dispatcher calls the matching activity
 * method. register, unregister and the lookup in post hold the instance lock, and post dispatches
 * from a copy of the list outside that lock.
 */
package com.renvevik.china.YoubangHealth.action.walk.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面事件总线：界面按事件类型注册分发器，post 把事件交给注册了该类型的所有界面
 */
public class UIEventManager {

    private static volatile UIEventManager mInstance;

    private final Map<String, List<UIEventDispatcher>> dispatchers = new HashMap<>();

    public static UIEventManager getInstance() {
        if (mInstance == null) {
            synchronized (UIEventManager.class) {
                if (mInstance == null) {
                    mInstance = new UIEventManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 界面类中有处理 UIEvent 的方法时才需要注册
     */
    public boolean canHandleUIEvent(Class<?> clazz) {
        // Scans the class by reflection on every call, the same scan a dispatcher runs in its
        // constructor.
        return !UIEventDispatcher.findHandlers(clazz).isEmpty();
    }

    public synchronized void register(Collection<String> eventTypes, UIEventDispatcher dispatcher) {
        for (String type : eventTypes) {
            List<UIEventDispatcher> list = dispatchers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                dispatchers.put(type, list);
            }
            // UIEventDispatcher does not override equals, so this check keeps the same instance
            // from being listed twice under one type.
            if (!list.contains(dispatcher)) {
                list.add(dispatcher);
            }
        }
    }

    public synchronized void unregister(UIEventDispatcher dispatcher) {
        for (List<UIEventDispatcher> list : dispatchers.values()) {
            list.remove(dispatcher);
        }
    }

    public void post(UIEvent event) {
        List<UIEventDispatcher> targets;
        synchronized (this) {
            List<UIEventDispatcher> list = dispatchers.get(event.getType());
            if (list == null) {
                return;
            }
            // Dispatching from a copy outside the lock lets handlers register or unregister during
            // a post without changing the list being walked.
            targets = new ArrayList<>(list);
        }
        for (UIEventDispatcher dispatcher : targets) {
            dispatcher.dispatch(event);
        }
    }
}
