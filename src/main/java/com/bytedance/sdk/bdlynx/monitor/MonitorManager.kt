package com.bytedance.sdk.bdlynx.monitor

import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.core.model.CardRequest

/** Starts the monitor session of a card load. */
object MonitorManager {
    fun start(request: CardRequest, source: String?): MonitorSession = MonitorSession(request, source).also { request.source = source }
}
