package com.bytedance.ies.bullet.core.kit.bridge

/**
 * An event that native code sends to a page: its name and payload.
 */
interface BridgeEvent {
    fun getName(): String
    fun getParams(): Any?
}
