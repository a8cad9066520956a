/*
 * Holds the host's InfoService, looked up through ServiceLocator on the first read of infoService
 * and reused on later reads; Kotlin's lazy synchronizes that first lookup by default.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.info.InfoService
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object InfoServiceHolder {
  private val hostService: Lazy<InfoService> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(InfoService::class.java)
  }

  val infoService: InfoService get() = hostService.value

}
