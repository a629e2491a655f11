/*
 * Process-wide event bus: post pushes any object into one serialized subject, and doSubscribe
 * filters that stream by class. Subscriptions are grouped under any key, so a page can dispose all
 * of its own in one call. A post reaches only subscribers present at that moment.
 */
package com.selnodex.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：按事件类型订阅；订阅按 key（页面、视图模型等）归组，unSubscribe(key) 一次释放该组。
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets several threads post without breaking the subject's ordering rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getIntanceBus() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> onNext, Consumer<Throwable> onError) {
        return bus.ofType(type).subscribe(onNext, onError);
    }

    public synchronized void addSubscription(Object key, Disposable disposable) {
        CompositeDisposable group = subscriptions.get(key);
        if (group == null) {
            group = new CompositeDisposable();
            subscriptions.put(key, group);
        }
        group.add(disposable);
    }

    public synchronized void unSubscribe(Object key) {
        // Removing the group means a later addSubscription under the same key starts a fresh
        // composite.
        CompositeDisposable group = subscriptions.remove(key);
        if (group != null) {
            group.dispose();
        }
    }
}
