package com.bytedance.android.livesdk.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Stand-in for the live SDK's event bus: a posted event goes to each observer of its class.
 */
public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }
}
