package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import java.util.List;
import java.util.Map;

/** What a plugin runtime adds to the manager: its apps, its services and their infos. */
public interface IBdpPluginRuntimeProvider {
    List<IBdpApp> getBdpApps();

    Map<Class<? extends IBdpService>, IBdpService> getServiceMap();

    List<BdpServiceInfo> getServiceList();
}
