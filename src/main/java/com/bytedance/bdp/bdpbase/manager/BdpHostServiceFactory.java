package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The host's last source of services, asked when no registration has one. */
public interface BdpHostServiceFactory {
    <T extends IBdpService> T getService(Class<T> service);
}
