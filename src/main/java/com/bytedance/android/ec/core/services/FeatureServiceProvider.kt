/*
 * Function object that looks up the host's FeatureService through ServiceLocator on every call,
 * with no caching, for callers expecting () -> FeatureService?.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.feature.FeatureService
import com.bytedance.android.ec.host.api.service.IECHostService

internal object FeatureServiceProvider : Function0<FeatureService?> {
  override fun invoke(): FeatureService? {
    return ServiceLocator.resolveService(IECHostService::class.java).getService(FeatureService::class.java)
  }
}
