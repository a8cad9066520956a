package com.bytedance.ies.xbridge

/**
 * A container platform: it runs a call on the method that the container's register holds under
 * that name. An unknown name is answered with code 0 and a message.
 */
abstract class XBridgeBase {
    abstract val platform: PlatformType

    fun handleCall(name: String, params: BridgeParams, callback: BridgeCallback, register: BridgeRegister) {
        val method = register.registry().methods[name]?.provideMethod()
        if (method == null) {
            callback.onResult(mapOf("code" to 0, "msg" to "method $name not registered"))
            return
        }
        method.handle(params, callback, platform)
    }
}
