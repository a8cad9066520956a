/*
 * Abstract context service that loads raw bytes by URL, resolves URLs and paths, and holds a
 * replaceable LoadTask. Its onDestroy is empty, so subclasses own any cleanup.
 */
package com.bytedance.bdp.appbase.service.protocol.c

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.pkgloader.streamloader.LoadTask

/**
 * appContext must be a SandboxAppContext, or the cast in the superclass call throws.
 */
abstract class ProtocolLoadService(@JvmField val appContext: BaseAppContext) :
    ContextService<BaseAppContext>(appContext as SandboxAppContext) {
    abstract fun loadBytes(url: String): ByteArray?

    abstract fun resolvePath(url: String): String
    abstract fun setLoadTask(loadTask: LoadTask?)
    abstract fun getLoadTask(): LoadTask?
    override fun onDestroy() {}
    abstract fun resolveUrl(url: String): String?
}
