/*
 * Singleton HttpPlugin that forwards requests to an HttpPlugin from the SDK plugin manager. It
 * also exposes method-name constants. The delegate is resolved once, during object initialization.
 * If none is registered, that initialization logs and throws, so registration must come before
 * first use.
 */
package com.bytedance.bdp.plugin.http

import android.app.Application
import android.content.Context
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.plugin.util.LogHelper

object HttpPluginProxy : HttpPlugin {

    @JvmStatic val METHOD_GET = "GET"
    @JvmStatic val METHOD_POST = "POST"
    val METHOD_PUT = "PUT"
    val METHOD_DELETE = "DELETE"
    val METHOD_OPTIONS = "OPTIONS"

    // Delegates to the first registered HttpPlugin; fails if none is registered.
    private val plugin: HttpPlugin = BdpSdk.ServiceRegistry.bdpPluginManager.getPlugins().run {
        // When several HttpPlugins are registered, the map's iteration order picks one.
        entries.forEach { (_, plugin) ->
            if (plugin is HttpPlugin) {
                // Leaves the outer run block with this match, so the throw is skipped.
                return@run plugin
            }
        }
        run {
            val name = HttpPlugin::class.java.name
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

    override fun request(context: Context, req: Request): Response? {
        // Returns the delegate's result as is, including null.
        return plugin.request(context, req)
    }

    override fun requestAsync(context: Context, req: Request, listener: (Response) -> Unit) {
        plugin.requestAsync(context, req, listener)
    }
}
