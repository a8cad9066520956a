package com.tt.miniapphost.process.base;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** The host's init service contract; the app's files call none of its members yet. */
public interface BdpHostInitService extends IBdpService {
}
