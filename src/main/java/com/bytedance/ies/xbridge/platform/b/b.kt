package com.bytedance.ies.xbridge.platform.b

import com.bytedance.ies.xbridge.PlatformType

/** The XBridge methods' adapter for web pages. */
class b : com.bytedance.ies.xbridge.a.a {
    override fun a(): PlatformType = PlatformType.WEB
}
