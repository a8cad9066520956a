/*
 * Exposes the host's EventSender as a public Lazy, resolved through ServiceLocator on the first
 * read of value and cached from then on.
 */
package com.bytedance.android.ec.core.services

import com.bytedance.android.ec.service.ServiceLocator
import com.bytedance.android.ec.host.api.event.EventSender
import com.bytedance.android.ec.host.api.service.IECHostService

/**
 * 宿主服务实例持有者
 */
object EventSenderHolder {
  val hostService: Lazy<EventSender?> = lazy {
    ServiceLocator.resolveService(IECHostService::class.java).getService(EventSender::class.java)
  }
}
