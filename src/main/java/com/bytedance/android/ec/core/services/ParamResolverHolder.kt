/*
 * Exposes the host's ParamResolver as a public Lazy; the ServiceLocator lookup runs once, on the
 * first read of value, and that result, even null, is kept.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.param.ParamResolver
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object ParamResolverHolder {
  val hostService: Lazy<ParamResolver?> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(ParamResolver::class.java)
  }
}
