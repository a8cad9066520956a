package com.bytedance.ies.bullet.core.event

import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent

/** Data for a page (the answer of a request made for it), as the event "data". */
class BridgeEventData(private val data: Any?) : BridgeEvent {
    override fun getName(): String = "data"

    override fun getParams(): Any? = data
}
