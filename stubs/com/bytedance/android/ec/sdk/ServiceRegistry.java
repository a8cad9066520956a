package com.bytedance.android.ec.sdk;

/**
 * Stand-in for the EC SDK's service registry, where the shopping SDK registers its services. The
 * shopping SDK is not here, so no service is registered and a lookup finds none (null).
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public <T> T getService(Class<T> type) {
        return null;
    }
}
