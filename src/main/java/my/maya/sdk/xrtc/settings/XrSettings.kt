/*
 * Supplies feature and voice-call settings, fetched on every read from a LiveCoreSettings service
 * that ServiceLocator looks up once, on first use.
 */
package my.maya.sdk.xrtc.settings

import com.bytedance.android.xr.feature.FeatureSettings
import com.bytedance.android.xr.xrsdk_api.base.setting.LiveCoreSettings
import my.maya.common.service.locator.ServiceLocator

object XrSettings {

    private val xrConfig: Lazy<LiveCoreSettings> =
        lazy { ServiceLocator.getService(LiveCoreSettings::class.java) }
    private val defaultVoipConfig: Lazy<FeatureSettings> = lazy { FeatureSettings()}

    val featureConfig: FeatureSettings
        get() = xrConfig.value.getFeatureConfig()

    /**
     * JvmStatic lets Java code call XrSettings.getVoipConfig() directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getVoipConfig(): FeatureSettings = xrConfig.value.getVoipConfig()

}
