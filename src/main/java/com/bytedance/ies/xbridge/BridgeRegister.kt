package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.provider.MethodProvider
import java.util.concurrent.ConcurrentHashMap

/** The methods that one container has registered, by name. */
class BridgeRegister {
    class Registry {
        val methods: MutableMap<String, MethodProvider> = ConcurrentHashMap()
    }

    private val registry = Registry()

    fun registry(): Registry = registry
}
