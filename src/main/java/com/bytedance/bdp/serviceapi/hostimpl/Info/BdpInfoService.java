package com.bytedance.bdp.serviceapi.hostimpl.Info;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The host's info service: who the host app is. */
public interface BdpInfoService extends IBdpService {
    BdpHostInfo getHostInfo();
}
