/*
 * A singleton that forwards every ThreadsPlugin call to a plugin found in BdpSdk's plugin manager.
 * The lookup runs once, when the object is first used.
 */
package com.bytedance.bdp.commonbase.threads

import android.app.Application
import android.content.Context
import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.PluginKey
import com.bytedance.bdp.commonbase.util.LogHelper

object ThreadsPluginProxy : ThreadsPlugin {
    // Picks the first registered plugin implementing ThreadsPlugin; reports and fails if there is none
    private val plugin: ThreadsPlugin = run {
        for ((_, value) in BdpSdk.getPluginManager().getPlugins()) {
            if (value is ThreadsPlugin) {
                return@run value
            }
        }
        // With no such plugin, a toast is shown and the exception makes object initialisation
        // fail, so the first use of ThreadsPluginProxy throws.
        val name = ThreadsPlugin::class.java.name
        LogHelper.showToast(BdpSdk.getApplication() as Context, "bdp base plugin $name not exist.", 1)
        throw Exception("bdp base plugin  $name not exist.")
    }

    override fun getKey(): PluginKey = plugin.getKey()

    override fun init(app: Application) = plugin.init(app)

    override fun postToWork(task: Runnable) = plugin.postToWork(task)

    override fun postToMain(task: Runnable) = plugin.postToMain(task)
}
