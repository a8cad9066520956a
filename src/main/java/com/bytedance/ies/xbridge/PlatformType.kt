package com.bytedance.ies.xbridge

/** The containers that an XBridge method may be called from. */
enum class PlatformType {
    LYNX,
    RN,
    WEB
}
