/*
 * Singleton SdkMonitorPlugin that forwards every call to an SdkMonitorPlugin held by the SDK
 * plugin manager. The delegate is looked up once, during object initialization. A missing delegate
 * logs an error and throws at that moment. The real plugin must therefore be registered before any
 * code first touches this proxy.
 */
package com.bytedance.bdp.plugin.event

import android.app.Application
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.plugin.util.LogHelper
import org.json.JSONObject

object SdkMonitorPluginProxy : SdkMonitorPlugin {

    // Delegates to the first registered SdkMonitorPlugin; fails if none is registered.
    private val plugin: SdkMonitorPlugin = BdpSdk.ServiceRegistry.bdpPluginManager.getPlugins().run {
        // If more than one SdkMonitorPlugin is registered, the map's iteration order picks the
        // winner.
        entries.forEach { (_, plugin) ->
            if (plugin is SdkMonitorPlugin) {
                // Exits the enclosing run block with the match, which skips the log-and-throw
                // block.
                return@run plugin
            }
        }
        run {
            val name = SdkMonitorPlugin::class.java.name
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

    /**
     * Passes all seven arguments through unchanged; no sampling or checks happen here.
     */
    override fun reportEvent(url: String, eventName: String, commonJsonOb: JSONObject, categoryJsonOb: JSONObject, metricJsonOb: JSONObject, extraJsonOb: JSONObject, samplingRate: Int) {
        plugin.reportEvent(url, eventName, commonJsonOb, categoryJsonOb, metricJsonOb, extraJsonOb, samplingRate)
    }
}
