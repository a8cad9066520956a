package com.bytedance.bdp.appbase.bdpapiextend;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** A BDP service contract; the app's files call none of its members yet. */
public interface BdpConfigService extends IBdpService {
}
