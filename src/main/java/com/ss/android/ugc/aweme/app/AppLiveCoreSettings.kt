/*
 * Answers the XR SDK's settings queries with fixed values: type and state are 0 and there is no
 * room info. getConfig builds a fresh default config object on every call, and all three feature
 * getters return the one FeatureSettings instance.
 */
package com.ss.android.ugc.aweme.app

import com.bytedance.android.xferrari.livecore.config.RtcRoomInfo
import com.bytedance.android.xr.feature.FeatureSettings
import com.bytedance.android.xr.xrsdk_api.base.setting.LiveCoreSettings
import com.bytedance.android.xr.xrsdk_api.base.setting.XRLiveCoreConfigSettings

/**
 * The app's settings for the XR call SDK: the VoIP settings' defaults, no room joined yet.
 */
class AppLiveCoreSettings : LiveCoreSettings {
    private val voip = FeatureSettings()

    override fun getType(): Int = 0

    override fun getFeatures(): FeatureSettings = voip

    override fun getConfig(): XRLiveCoreConfigSettings = XRLiveCoreConfigSettings()

    override fun getRoomInfo(): RtcRoomInfo? = null

    override fun getState(): Int = 0

    override fun getVoipConfig(): FeatureSettings = voip

    override fun getFeatureConfig(): FeatureSettings = voip
}
