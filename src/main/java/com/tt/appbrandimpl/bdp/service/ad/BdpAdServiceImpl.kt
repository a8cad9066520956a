package com.tt.appbrandimpl.bdp.service.ad

import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService

/** The host's ads for mini apps: each ad-site mini app gets its own app-download ad manager. */
class BdpAdServiceImpl : BdpAdService {
    override fun createAdSiteDxppManager(): AdSiteDxppManager =
        AdSiteDxppManagerImpl(BdpManager.getInst().getService(BdpContextService::class.java).hostApplication)
}
