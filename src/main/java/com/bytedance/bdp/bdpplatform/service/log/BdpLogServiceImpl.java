package com.bytedance.bdp.bdpplatform.service.log;

import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpLogServiceImpl implements BdpLogService {
}
