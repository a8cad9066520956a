/*
 * Bridge event whose name and JSON payload are fixed at construction; getParams and sourceJson
 * both return the JSONObject passed in, not a copy.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import org.json.JSONObject

class BridgeStaticPayload(
    eventName: String,
    sourcePayload: JSONObject
) : BridgeEvent {

    override fun getName(): String {
        return sourceKey
    }

    override fun getParams(): Any {
        return sourceJson
    }

    private val sourceKey: String = eventName
    @JvmField
    val sourceJson: JSONObject = sourcePayload
}
