package com.bytedance.android.live.service;

import com.bytedance.android.live.base.BaseService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live SDK's service registry: services by their interface, registered by the
 * host at start.
 */
public final class ServiceManager {
    private static final Map<Class<?>, BaseService> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T extends BaseService> void registerService(Class<T> clazz, T service) {
        SERVICES.put(clazz, service);
    }

    /** The registered service, or null. */
    public static <T extends BaseService> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }
}
