package com.tt.appbrandimpl.bdp.service.share;

import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpShareServiceImpl implements BdpShareService {
}
