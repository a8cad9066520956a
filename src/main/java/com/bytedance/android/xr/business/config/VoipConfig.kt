/*
 * Exposes VoIP settings read from XrSettings, alongside a fixed app name and host string.
 */
package com.bytedance.android.xr.business.config

import my.maya.sdk.xrtc.settings.XrSettings

internal object VoipConfig {

    /**
     * Each lazy reads XrSettings once on first access and caches the value, so later settings
     * changes are not seen.
     */
    private val openLazy = lazy { XrSettings.getVoipConfig().open }

    private val callerTimeoutLazy = lazy { XrSettings.getVoipConfig().callerTimeOut }

    private val calleeTimeoutLazy = lazy { XrSettings.getVoipConfig().calleeTimeOut }

    private val pollingLazy = lazy { XrSettings.getVoipConfig().enableVoipPollingPull }

    @JvmStatic
    val appName = "videoapp"

    /**
     * The getter runs on every access but always returns the same constant.
     */
    @JvmStatic
    val host: String
        get() = "videoapp.example"

    val isOpen: Boolean
        get() = openLazy.value

    val callerTimeout: Long
        get() = callerTimeoutLazy.value.toLong()
    val calleeTimeout: Long
        get() = calleeTimeoutLazy.value.toLong()

    val isPollingEnabled: Boolean
        get() = pollingLazy.value
}
