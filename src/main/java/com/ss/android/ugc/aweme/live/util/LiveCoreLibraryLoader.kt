/*
 * Loads a native library by name. The names in pluginLibraries come from the live core plugin when
 * that plugin is installed, and every other name goes to SafelyLibraryLoader. Each step of the
 * plugin path is written to LiveLogService, and any exception there is logged and falls through to
 * the default loader.
 */
package com.ss.android.ugc.aweme.live.util

import android.content.Context
import com.bytedance.common.utility.tools.SafelyLibraryLoader
import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService
import com.bytedance.livesdk.ServiceRegistry
import com.bytedance.livesdk.log.api.LiveLogService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.plugin.PluginService

object LiveCoreLibraryLoader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // these libraries are loaded from the live core plugin when it is installed
    private val pluginLibraries = listOf("avframework", "bytertc")

    fun loadLibrary(context: Context, library: String): Boolean {
        // A supported PatchProxy result replaces the whole body, and its Boolean is returned as
        // is.
        var patch = PatchProxy.proxy(arrayOf<Any>(context, library), this, changeQuickRedirect, false, 132202)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        val logService = ServiceRegistry.getService(LiveLogService::class.java)
        try {
            if (pluginLibraries.contains(library)) {
                val pluginService = PluginService.createIPluginServicebyMonsterPlugin(false) as IPluginService?
                logService.log("LiveCorePluginLoaderUtils", "loadLiveCoreSo library: $library, pluginService: $pluginService")
                if (pluginService != null) {
                    val isInstall = pluginService.checkPluginInstalled("com.ss.android.ugc.aweme.livecore_plugin")
                    logService.log("LiveCorePluginLoaderUtils", "loadLiveCoreSo library: $library, isInstall: $isInstall")
                    if (isInstall) {
                        // The plugin loader's result is returned even when it is false. The
                        // default loader runs only when the plugin service is null, the plugin is
                        // missing or an exception is thrown.
                        return pluginService.loadLibrary("com.ss.android.ugc.aweme.livecore_plugin", library)
                    }
                }

            }
        } catch (e: Exception) {
            logService.log("LiveCorePluginLoaderUtils", "loadLiveCoreSo library: $library, exception: $e")
        }
        // Reached for names outside pluginLibraries and whenever the plugin path did not return,
        // for example "bytertc" when no plugin service exists.
        return SafelyLibraryLoader.loadLibrary(context, library)
    }
}
