package com.bytedance.ies.bullet.core.kit.bridge

import org.json.JSONObject

/**
 * A bridge method under its short names: a() is its name, a(params, callback) handles a call and
 * answers through [b]. As a [Bridge], a call's answer goes to the caller's Callback2.
 */
interface f : Bridge {
    fun a(): String

    fun a(params: JSONObject, callback: b)

    override val name: String get() = a()

    override fun call(params: JSONObject, callback: Bridge.Callback2) {
        a(params, object : b {
            override fun a(code: Int, msg: String?) = callback.onError(code, msg ?: "")

            override fun a(data: JSONObject) = callback.onSuccess(data)
        })
    }

    /** A bridge's access, in the SDK's short form. */
    enum class a(val access: Bridge.Access) {
        PUBLIC(Bridge.Access.PUBLIC), PRIVATE(Bridge.Access.PRIVATE), PROTECT(Bridge.Access.PROTECT)
    }

    /** A call's answer: a failure's code and message, or the result. */
    interface b {
        fun a(code: Int, msg: String?)

        fun a(data: JSONObject)
    }
}
