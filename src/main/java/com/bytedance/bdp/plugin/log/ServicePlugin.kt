package com.bytedance.bdp.plugin.log

import com.bytedance.bdp.plugin.base.Plugin

/**
 * The host's log channel that LogPluginProxy forwards to, one method a level.
 */
interface ServicePlugin : Plugin {
    fun logDebug(tag: String, vararg messages: Any?)

    fun logInfo(tag: String, vararg messages: Any?)

    fun logError(tag: String, vararg messages: Any?)
}
