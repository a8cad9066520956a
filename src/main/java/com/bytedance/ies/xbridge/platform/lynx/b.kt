package com.bytedance.ies.xbridge.platform.lynx

import com.bytedance.ies.xbridge.PlatformType

/** The XBridge methods' adapter for Lynx pages. */
class b : com.bytedance.ies.xbridge.a.a {
    override fun a(): PlatformType = PlatformType.LYNX
}
