package com.bytedance.bdp.serviceapi.hostimpl.ad;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** A BDP service contract; the app's files call none of its members yet. */
public interface BdpAdService extends IBdpService {
    /** The host's app-download ad manager for ad-site mini apps, or null when it has none. */
    com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppManager createAdSiteDxppManager();

}
