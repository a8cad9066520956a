/*
 * Gives access to the host's ad info: the AdInfoProvider is resolved once, on the first getModel
 * call, and every call then asks it again for an ECAdInfo, which may be null.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.ad.AdInfoProvider
import com.bytedance.android.ec.host.api.model.ECAdInfo
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object AdInfoHolder {
  private val hostService: Lazy<AdInfoProvider> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(AdInfoProvider::class.java)
  }

  fun getModel(): ECAdInfo? {
    return hostService.value.getAdInfo()
  }
}
