package com.bytedance.ies.bullet.kit.rn.core

import android.content.Context

/** The React Native kit's context in a Bullet container: its Android context and its services by type. */
interface e {
    val context: Context

    /** The service of [clazz] that the container holds, or null. */
    fun <T> a(clazz: Class<T>): T?
}
