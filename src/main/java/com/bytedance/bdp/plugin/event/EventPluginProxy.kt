/*
 * Singleton ApiPlugin that forwards each call to an ApiPlugin found in the SDK plugin manager, so
 * callers need not look one up. The target is resolved once, when the object is first initialized.
 * If no match exists then, initialization logs and throws, so touch this proxy only after the real
 * plugin is registered.
 */
package com.bytedance.bdp.plugin.event

import android.app.Application
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.plugin.util.LogHelper
import org.json.JSONObject

object EventPluginProxy : ApiPlugin {

    // Delegates to the first registered ApiPlugin; fails if none is registered.
    private val plugin: ApiPlugin = BdpSdk.ServiceRegistry.bdpPluginManager.getPlugins().run {
        // When several ApiPlugins are registered, the map's iteration order decides which one is
        // used.
        entries.forEach { (_, plugin) ->
            if (plugin is ApiPlugin) {
                // return@run leaves the outer run block with this match, so the throw below is
                // skipped.
                return@run plugin
            }
        }
        run {
            val name = ApiPlugin::class.java.name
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

    override fun sendEvent(event: String, params: JSONObject) {
        plugin.sendEvent(event, params)
    }
}
