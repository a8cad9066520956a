package com.tt.appbrandimpl.bdp.service.hostinit;

import com.tt.miniapphost.process.base.BdpHostInitService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpHostInitServiceImpl implements BdpHostInitService {
}
