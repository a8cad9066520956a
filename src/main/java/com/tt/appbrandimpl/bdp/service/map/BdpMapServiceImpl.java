package com.tt.appbrandimpl.bdp.service.map;

import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService;

/** Registered in ServiceRegistry; the app's files call none of its members yet. */
public class BdpMapServiceImpl implements BdpMapService {
}
