package com.bytedance.bdp.serviceapi.defaults.network;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** A BDP service contract; the app's files call none of its members yet. */
public interface BdpNetworkService extends IBdpService {
}
