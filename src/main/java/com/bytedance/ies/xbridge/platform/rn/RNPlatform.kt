package com.bytedance.ies.xbridge.platform.rn

import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.XBridgeBase

/**
 * Open for subclassing, but the reported platform stays fixed to RN.
 */
open class RNPlatform : XBridgeBase() {
  final override val platform: PlatformType = PlatformType.RN
}
