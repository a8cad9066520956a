/*
 * Holds a static copy-on-write list of SubscriberIndex objects. getSubscribers returns that list
 * itself, so callers read and add entries directly.
 */
package com.bytedance.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriberRegistry {
    private static final List<SubscriberIndex> subscribers = new CopyOnWriteArrayList<>();
    private static final List<String> keys = new CopyOnWriteArrayList<>();

    public static List<SubscriberIndex> getSubscribers() {
        return subscribers;
    }
}
