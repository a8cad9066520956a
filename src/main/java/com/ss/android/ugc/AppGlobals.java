package com.ss.android.ugc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide instances: services registered by type, and the shared app download service.
 */
public final class AppGlobals {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    public static Object appDownloadService;

    private AppGlobals() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The service registered for the type, or null. */
    public static Object get(Class<?> type, boolean isSingleton) {
        return SERVICES.get(type);
    }

    /** The wallet's pay service, made on first request. */
    public static Object payService;

    /** The service registered for the type, or null. */
    public static Object getService(Class<?> type, boolean isSingleton) {
        return get(type, isSingleton);
    }

    /** The app's network monitor, once made. */
    public static Object networkMonitor;
}
