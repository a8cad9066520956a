/*
 * Singleton ServicePlugin that forwards debug, info and error logging to a ServicePlugin from the
 * SDK plugin manager. The delegate is found once, during object initialization. A missing one
 * causes a log entry and a thrown exception at that point. The real plugin must be registered
 * before the first log call here.
 */
package com.bytedance.bdp.plugin.log

import android.app.Application
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.plugin.util.LogHelper

object LogPluginProxy : ServicePlugin {

    // Delegates to the first registered ServicePlugin; fails if none is registered.
    private val plugin: ServicePlugin = BdpSdk.ServiceRegistry.bdpPluginManager.getPlugins().run {
        // With several ServicePlugins registered, the map's iteration order picks the delegate.
        entries.forEach { (_, plugin) ->
            if (plugin is ServicePlugin) {
                // Exits the outer run block with the match, bypassing the throw.
                return@run plugin
            }
        }
        run {
            val name = ServicePlugin::class.java.name
            LogHelper.log(BdpSdk.application, "bdp base plugin $name not exist.", 1)
            throw Exception("bdp base plugin  $name not exist.")
        }
    }

    override fun init(app: Application) {
        plugin.init(app)
    }

    override fun getKey(): PluginKey {

        return plugin.getKey()
    }

    override fun logDebug(tag: String, vararg messages: Any?) {
        // The spread operator re-expands messages, so the delegate receives the same varargs
        // rather than one array argument.
        plugin.logDebug(tag, *messages)
    }

    override fun logInfo(tag: String, vararg messages: Any?) {
        plugin.logInfo(tag, *messages)
    }

    override fun logError(tag: String, vararg messages: Any?) {
        plugin.logError(tag, *messages)
    }
}
