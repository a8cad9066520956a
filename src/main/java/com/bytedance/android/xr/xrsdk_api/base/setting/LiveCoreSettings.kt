/*
 * Read-only view of live core settings: an int type and state, feature and config settings, and
 * RTC room info.
 */
package com.bytedance.android.xr.xrsdk_api.base.setting

import com.bytedance.android.xferrari.livecore.config.RtcRoomInfo
import com.bytedance.android.xr.feature.FeatureSettings

interface LiveCoreSettings {
    fun getType(): Int

    //features
    fun getFeatures(): FeatureSettings

    //config
    fun getConfig(): XRLiveCoreConfigSettings

    /**
     * Nullable, so callers must handle a missing room.
     */
    fun getRoomInfo(): RtcRoomInfo?
    
    fun getState(): Int

    fun getVoipConfig(): FeatureSettings

    fun getFeatureConfig(): FeatureSettings
}
