package com.bytedance.ies.xbridge.platform.rn

import com.bytedance.ies.xbridge.PlatformType

/** The XBridge methods' adapter for React Native pages. */
class b : com.bytedance.ies.xbridge.a.a {
    override fun a(): PlatformType = PlatformType.RN
}
