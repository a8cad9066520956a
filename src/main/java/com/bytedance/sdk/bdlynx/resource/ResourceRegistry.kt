/*
 * Keeps card providers in a copy-on-write list; a Loader fills a request with group, card and
 * monitor, asks providers in order, ends the monitor session with the result code, then calls
 * back.
 */
package com.bytedance.sdk.bdlynx.resource

import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.resource.model.LoadOptions
import com.bytedance.sdk.bdlynx.resource.model.ResourceProvider
import com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The card resource providers, asked in registration order. A load answers 0 with the filled
 * request, or 2 when no provider has the card.
 */
object ResourceRegistry {
    private val providers = CopyOnWriteArrayList<ResourceProvider>()

    fun registerProvider(provider: ResourceProvider) {
        providers.add(provider)
    }

    fun getEntries(): List<ResourceProvider> = providers

    class Loader(
        private val groupId: String,
        private val cardId: String,
        private val options: LoadOptions,
        private val monitor: MonitorSession,
        private val callback: (code: Int, request: ResourceRequest?) -> Unit
    ) : Runnable {
        override fun run() {
            // Options that already are a ResourceRequest are filled in place; any others pass only
            // their source to a fresh request.
            val request = options as? ResourceRequest ?: ResourceRequest().also { it.source = options.source }
            request.groupId = groupId
            request.cardId = cardId
            request.monitor = monitor
            // any stops at the first provider that returns true, so later providers are not asked.
            val served = providers.any { it.load(request) }
            val code = if (served) 0 else 2
            monitor.end(code)
            callback(code, if (served) request else null)
        }
    }
}
