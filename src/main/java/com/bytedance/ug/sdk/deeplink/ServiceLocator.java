/*
 * Looks up shared instances in a two-level map, keyed first by class name and then by an instance
 * key. The static initializer registers DeepLinkDefaults.instance under DEFAULT_KEY when it is
 * non-null, and getInstance reads that same key. All access to the map is done while holding the
 * lock on instances.
 */
package com.bytedance.ug.sdk.deeplink;

import java.util.HashMap;

public final class ServiceLocator {
    private static final HashMap<String, HashMap<Object, ?>> instances = new HashMap<>();

    public static <T> T getInstance(final Class<T> klass) {
        return getInstanceByKey(klass, "DEFAULT_KEY");
    }

    static {
        DeepLinkDefaults deepLinkDefaults = DeepLinkDefaults.instance;
        if (deepLinkDefaults != null) {
            synchronized (instances) {
                String klassName = DeepLinkDefaults.class.getName();
                HashMap<Object, DeepLinkDefaults> map = (HashMap<Object, DeepLinkDefaults>) ServiceLocator.instances.get(klassName);
                if (map == null) {
                    map = new HashMap();
                    instances.put(klassName, map);
                }
                map.put("DEFAULT_KEY", deepLinkDefaults);
            }
        }
    }

    private static final <T> T getInstanceByKey(final Class<T> klass, final Object key) {
        synchronized (instances) {
            // Returns null when no entry exists for the class name or for the key. The cast is
            // unchecked, so a value of the wrong type fails only where the caller uses it.
            final HashMap<Object, T> map = (HashMap<Object, T>) ServiceLocator.instances.get(klass.getName());
            if (map == null) {
                return null;
            }
            return map.get(key);
        }
    }
}
