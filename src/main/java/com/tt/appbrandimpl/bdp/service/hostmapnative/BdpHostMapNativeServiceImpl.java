package com.tt.appbrandimpl.bdp.service.hostmapnative;

import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpHostMapNativeServiceImpl implements BdpHostMapNativeService {
}
