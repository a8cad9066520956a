package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent

/** A loaded page in the SDK's short form: a() its session info (a: the container id); it takes events. */
interface i {
    fun a(): SessionInfo?

    fun onEvent(event: BridgeEvent)
}
