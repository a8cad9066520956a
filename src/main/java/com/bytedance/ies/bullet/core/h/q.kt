package com.bytedance.ies.bullet.core.h

/**
 * A converter that registers itself for its type, so typed URI parameters of that type use it.
 */
class q<T>(type: Class<T>) : h<T>(type) {
    init {
        register(this)
    }
}
