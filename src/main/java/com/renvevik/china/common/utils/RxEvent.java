/*
 * A lazily created singleton event bus built on a PublishSubject; post pushes a non-null object,
 * and toObservable filters the stream by type.
 */
package com.renvevik.china.common.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线：post 发出的对象送给当时已订阅其类型的观察者
 */
public class RxEvent {

    /**
     * Serialized, so posts from several threads reach observers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxEvent() {
    }

    private static class Inner {
        private static final RxEvent INSTANCE = new RxEvent();
    }

    public static RxEvent singleton() {
        return Inner.INSTANCE;
    }

    public void post(Object event) {
        // RxJava 2 does not accept null in onNext, so null events are dropped here.
        if (event != null) {
            bus.onNext(event);
        }
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType is an instanceof filter, so subscribing to a superclass also receives events of
        // its subclasses.
        return bus.ofType(eventType);
    }
}
