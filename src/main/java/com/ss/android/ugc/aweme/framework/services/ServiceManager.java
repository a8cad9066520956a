package com.ss.android.ugc.aweme.framework.services;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service locator: the app's init registers an implementation per service interface.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> clazz, T impl) {
        services.put(clazz, impl);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }
}
