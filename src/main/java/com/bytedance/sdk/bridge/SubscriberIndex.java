/*
 * Contract for filling caller-supplied maps with subscriber info keyed by class and with classes
 * keyed by string.
 */
package com.bytedance.sdk.bridge;

import java.util.Map;

public interface SubscriberIndex {
    void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> subscriberInfoMap, String packageName);

    void getSubscriberClassMap(Map<String, Class<?>> subscriberInfoMap);
}
