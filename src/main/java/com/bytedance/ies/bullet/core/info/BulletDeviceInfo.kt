/*
 * Carries device and app identity strings as one value object.
 */
package com.bytedance.ies.bullet.core.info

class BulletDeviceInfo(
    @JvmField val deviceId: String = "",
    @JvmField val version: String = "",
    @JvmField val appId: String = "",
    @JvmField val monitorBiz: String = ""
)
