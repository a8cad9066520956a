/*
 * Exposes the host's AppService as a public Lazy; the lookup runs on the first read of value, and
 * its result, even null, is cached.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.app.AppService
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object AppServiceHolder {
  val hostService: Lazy<AppService?> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(AppService::class.java)
  }
}
