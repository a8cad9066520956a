package com.bytedance.ies.bullet.kit.rn.core

/** The React Native kit's event emitter: sends a named event with its params to the page's JS. */
interface d {
    fun a(eventName: String, params: Any?)
}
