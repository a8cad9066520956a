package com.bytedance.android.livesdkapi;

import com.bytedance.android.live.base.BaseService;
import com.bytedance.android.live.service.ServiceManager;

/**
 * Stand-in for the live SDK's service provider: hands out the services registered in the live
 * ServiceManager.
 */
public final class LiveSdkServices {
    private static final ServiceProvider PROVIDER = new ServiceProvider();

    private LiveSdkServices() {
    }

    public static ServiceProvider getServiceProvider() {
        return PROVIDER;
    }

    public static final class ServiceProvider {
        public <T extends BaseService> T getService(Class<T> clazz) {
            return ServiceManager.getService(clazz);
        }
    }
}
