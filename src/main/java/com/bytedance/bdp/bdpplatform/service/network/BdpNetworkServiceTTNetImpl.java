package com.bytedance.bdp.bdpplatform.service.network;

import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpNetworkServiceTTNetImpl implements BdpNetworkService {
}
