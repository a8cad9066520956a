/*
 * Process-wide entry point that stores the Application and registers plugins into one lazily
 * created ConcurrentPluginRegistry. getPluginManager and ServiceRegistry.bdpPluginManager both
 * expose that registry. Setters return the object so calls can chain.
 */
package com.bytedance.bdp.init

import android.app.Application
import com.bytedance.bdp.plugin.base.Plugin
import com.bytedance.bdp.commonbase.init.AbsComposer
import com.bytedance.bdp.plugin.registry.ConcurrentPluginRegistry
import com.bytedance.bdp.plugin.event.ApiPlugin
import com.bytedance.bdp.plugin.event.SdkMonitorPlugin
import com.bytedance.bdp.plugin.log.ServicePlugin
import com.bytedance.bdp.plugin.http.HttpPlugin
import com.bytedance.bdp.commonbase.threads.ThreadsPlugin

object BdpSdk {
    internal lateinit var application: Application
    internal val mComposer: AbsComposer by lazy { ConcurrentPluginRegistry() }

    @JvmStatic
    fun getApplication(): Application? {
        return application
    }

    fun setApplication(app: Application): BdpSdk {
        this.application = app
        return this
    }

    /**
     * Each public overload accepts one of five plugin kinds. The cast to Plugin selects the
     * private overload; without it, the call would resolve back to itself.
     */
    fun registerPlugin(plugin: ApiPlugin) = registerPlugin(plugin as Plugin)

    fun registerPlugin(plugin: SdkMonitorPlugin) = registerPlugin(plugin as Plugin)

    fun registerPlugin(plugin: ServicePlugin) = registerPlugin(plugin as Plugin)

    fun registerPlugin(plugin: HttpPlugin) = registerPlugin(plugin as Plugin)

    fun registerPlugin(plugin: ThreadsPlugin) = registerPlugin(plugin as Plugin)

    private fun registerPlugin(plugin: Plugin): BdpSdk {
        mComposer.register(plugin)
        return this
    }

    /** The registry that the plugin proxies look their plugin up in. */
    @JvmStatic
    fun getPluginManager(): AbsComposer = mComposer

    /**
     * Exposes the same registry instance as getPluginManager.
     */
    object ServiceRegistry {
        val bdpPluginManager: AbsComposer
            get() = mComposer
    }
}
