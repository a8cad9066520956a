package com.bytedance.bdp.serviceapi.hostimpl.router;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** A BDP service contract; the app's files call none of its members yet. */
public interface BdpRouterService extends IBdpService {
}
