package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The host's mapping of a launch source to its scene. */
public interface BdpBaseAppService extends IBdpService {
    String getScene(String launchFrom);
}
