/*
 * Exposes the host's DialogHost as a public Lazy; the first read of value does the lookup, and its
 * result, null included, is reused.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.dialog.DialogHost
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object DialogHostHolder {
  val hostService: Lazy<DialogHost?> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(DialogHost::class.java)
  }
}
