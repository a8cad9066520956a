/*
 * Function object that resolves the host's MiscService each time it is invoked, without caching,
 * so it fits any () -> MiscService? parameter.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.misc.MiscService
import com.bytedance.android.ec.host.api.service.IECHostService

internal object MiscServiceProvider : Function0<MiscService?> {
  override fun invoke(): MiscService? {
    return ServiceLocator.resolveService(IECHostService::class.java).getService(MiscService::class.java)
  }
}
