/*
 * Abstract registry whose register returns a PluginRegistry, allowing chained calls, and whose
 * getPlugins maps keys to plugins.
 */
package com.bytedance.bdp.plugin.registry

import com.bytedance.bdp.plugin.base.Plugin
import com.bytedance.bdp.plugin.base.PluginKey

abstract class PluginRegistry {
    abstract fun register(plugin: Plugin): PluginRegistry

    abstract fun getPlugins(): Map<PluginKey, Plugin>
}
