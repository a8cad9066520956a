/*
 * Wraps another bridge event, keeping its name. When the host holder is wrapped, its params are
 * nested as "data" inside a JSONObject that also carries code 1 and the holder's reactId. Both
 * values are computed once, at construction.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class BridgePayloadWrapper(private val source: BridgeEvent, private val host: BridgeHolder) : BridgeEvent {
    override fun getName(): String {
        return key
    }

    override fun getParams(): Any? {
        return value
    }

    private val key: String = source.getName()
    private val value: Any?

    init {
        // A patched result replaces the code/reactId object but must be a JSONObject, because
        // "data" is added to it; any other type makes the cast throw.
        value = if (host.isWrapped) {
            val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), host, BridgeHolder.patchRedirect, false, 86709)
            if (audienceControlInfo.isSupported) {
                audienceControlInfo.result
            } else {
                val dataJson = JSONObject()
                dataJson.put("code", 1)
                dataJson.put("reactId", host.reactId)
                dataJson
            }.let {
                it as JSONObject
                it.put("data", source.getParams())
                it
            }
        } else {
            source.getParams()
        }
    }
}
