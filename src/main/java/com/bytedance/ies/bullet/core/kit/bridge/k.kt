package com.bytedance.ies.bullet.core.kit.bridge

/** An event for a page, in the SDK's short form: a() its name, b() its payload. */
interface k : BridgeEvent {
    fun a(): String
    fun b(): Any?
    override fun getName(): String = a()
    override fun getParams(): Any? = b()
}
