package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.monitor.Monitor
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.processor.ChainProcessor

/**
 * One page of a kit: processes its URI, and keeps the packages, handlers and monitor it loaded
 * with.
 */
interface Session : KitInstanceApi, ChainProcessor<Uri> {
    val kitApi: KitApi<*, *, *, *>
    val sessionInfo: SessionInfo
    val providerFactory: ContextContainer
    val packageNames: List<String>
    val uri: Uri?
    val primaryHandler: UriProvider?
    val activeMonitor: Monitor?
    val isStarted: Boolean
    val kitType: KitType

    fun <T : UriProvider> findHandler(type: Class<T>): T?
    fun updatePackages(newPackageNames: List<String>, newRegistryBundle: BulletConfig)
    fun onError(e: Throwable?)
    fun start()
    fun onCleanup()
}

data class SessionInfo(val sessionId: String, val containerId: String = sessionId) {
    /** The container id under the SDK's short name. */
    val a: String get() = containerId
}
