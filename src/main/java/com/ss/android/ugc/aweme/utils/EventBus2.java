/*
 * Wraps the default EventBus in static calls.
 */
package com.ss.android.ugc.aweme.utils;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the default EventBus. */
public final class EventBus2 {
    private EventBus2() {
    }

    public static <T> void post(T event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // Checking first means register can be called again safely, since EventBus throws when a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        // A null subscriber returns false here instead of reaching EventBus.
        return subscriber != null && EventBus.getDefault().isRegistered(subscriber);
    }
}
