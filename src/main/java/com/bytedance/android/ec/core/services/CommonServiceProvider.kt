/*
 * Function object that resolves the host's CommonService anew on each invocation, usable wherever
 * a () -> CommonService? is expected.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.common.CommonService
import com.bytedance.android.ec.host.api.service.IECHostService

internal object CommonServiceProvider : Function0<CommonService?> {
  override fun invoke(): CommonService? {
    return ServiceLocator.resolveService(IECHostService::class.java).getService(CommonService::class.java)
  }
}
