package com.tt.appbrandimpl.bdp.service.router;

import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpRouterServiceImpl implements BdpRouterService {
}
