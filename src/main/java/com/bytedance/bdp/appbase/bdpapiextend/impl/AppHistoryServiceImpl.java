package com.bytedance.bdp.appbase.bdpapiextend.impl;

import com.bytedance.bdp.appbase.bdpapiextend.BdpAppHistoryService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class AppHistoryServiceImpl implements BdpAppHistoryService {
}
