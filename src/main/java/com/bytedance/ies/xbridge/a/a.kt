package com.bytedance.ies.xbridge.a

import com.bytedance.ies.xbridge.PlatformType

/** A platform's adapter of the XBridge methods, in the SDK's short form: a() its platform. */
interface a {
    fun a(): PlatformType
}
