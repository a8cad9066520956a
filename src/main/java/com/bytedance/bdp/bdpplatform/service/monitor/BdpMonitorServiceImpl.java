package com.bytedance.bdp.bdpplatform.service.monitor;

import com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpMonitorServiceImpl implements BdpMonitorService {
}
