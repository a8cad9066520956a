/*
 * Bridge base fixed to the LYNX platform type, which subclasses cannot override.
 */
package com.bytedance.ies.xbridge.platform.lynx

import com.bytedance.ies.xbridge.PlatformType
import com.bytedance.ies.xbridge.XBridgeBase

open class LynxPlatform : XBridgeBase() {
  final override val platform: PlatformType = PlatformType.LYNX
}
