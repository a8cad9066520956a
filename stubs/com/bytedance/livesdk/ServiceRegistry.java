package com.bytedance.livesdk;

import android.util.Log;

import com.bytedance.livesdk.log.api.LiveLogService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live SDK's service registry: services by their interface; the log service
 * writes to logcat unless another is registered.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(LiveLogService.class, (LiveLogService) (tag, message) -> Log.i(tag, message));
    }

    private ServiceRegistry() {
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        SERVICES.put(clazz, service);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }
}
