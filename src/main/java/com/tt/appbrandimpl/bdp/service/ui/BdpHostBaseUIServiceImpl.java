package com.tt.appbrandimpl.bdp.service.ui;

import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostBaseUIService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpHostBaseUIServiceImpl implements BdpHostBaseUIService {
}
