package com.bytedance.bdp.plugin.event

import com.bytedance.bdp.plugin.base.Plugin
import org.json.JSONObject

/**
 * The host's event channel: EventPluginProxy hands each event with its parameters to it.
 */
interface ApiPlugin : Plugin {
    fun sendEvent(event: String, params: JSONObject)
}
