/*
 * Supplies the host-side adapters; any getter may return null when that adapter is absent.
 */
package com.bytedance.sdk.bdlynx.core.adapter

interface ModuleProviders {

    fun getBridge(): Bridge?

    fun getPerfReporter(): PerfReporter?

    fun getLogger(): Logger2?

    fun getResourceFetcher(): ResourceFetcher?

    fun getEventListener(): EventListener?
}
