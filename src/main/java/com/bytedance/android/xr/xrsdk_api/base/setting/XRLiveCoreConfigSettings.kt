package com.bytedance.android.xr.xrsdk_api.base.setting

/**
 * The live-core RTC engine's configuration: its app id.
 */
class XRLiveCoreConfigSettings(var appId: String = "")
