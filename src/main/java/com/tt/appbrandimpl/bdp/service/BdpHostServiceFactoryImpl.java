package com.tt.appbrandimpl.bdp.service;

import com.bytedance.bdp.bdpbase.manager.BdpHostServiceFactory;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService;
import com.tt.appbrandimpl.bdp.service.ad.BdpAdServiceImpl;
import com.tt.appbrandimpl.bdp.service.happy.BdpHappyServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's services that ServiceRegistry names without an instance and leaves to the host: its
 * dialogs (BdpHappyService) and its ads (BdpAdService).
 */
public final class BdpHostServiceFactoryImpl implements BdpHostServiceFactory {
    private final Map<Class<?>, IBdpService> services = new HashMap<>();

    public BdpHostServiceFactoryImpl() {
        services.put(BdpHappyService.class, new BdpHappyServiceImpl());
        services.put(BdpAdService.class, new BdpAdServiceImpl());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IBdpService> T getService(Class<T> service) {
        return (T) services.get(service);
    }
}
