/*
 * Registry backed by a ConcurrentHashMap that stores plugins by key and initializes each one when
 * it is registered.
 */
package com.bytedance.bdp.plugin.registry

import com.bytedance.bdp.init.BdpSdk
import com.bytedance.bdp.plugin.base.Plugin
import com.bytedance.bdp.plugin.base.PluginKey
import java.util.concurrent.ConcurrentHashMap

class ConcurrentPluginRegistry : PluginRegistry() {

    private val plugins = ConcurrentHashMap<PluginKey, Plugin>()

    override fun getPlugins(): Map<PluginKey, Plugin> {
        // Returns the live map, not a copy, so callers see later registrations.
        return plugins
    }

    override fun register(plugin: Plugin): PluginRegistry {
        // A plugin with an equal key replaces the earlier entry; init runs after storing, so it is
        // visible before initialization.
        plugins[plugin.getKey()] = plugin
        plugin.init(BdpSdk.application)
        return this
    }
}
