/*
 * Resolves the ad rank configuration from the "aweme_ad_rank_settings" entry. A supported
 * PatchProxy result takes precedence, and AdRankConfig.DISABLED is returned when the read fails.
 */
package com.ss.android.ugc.aweme.commercialize.settings

import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commercialize.model.AdRankConfig

@SettingsKey
object AwemeAdRankSettings {
    /**
     * Marked as the default group, and also returned by get on any error.
     */
    @Group(isDefault = true)
    val DISABLE = AdRankConfig.DISABLED

    @JvmStatic
    fun get(): AdRankConfig {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            75044
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as AdRankConfig
        } else try {
            // The hard cast throws on a null or differently typed value, and catching Throwable
            // turns that into DISABLE.
            SettingsManager.getInstance().getValue(
                AwemeAdRankSettings::class.java,
                "aweme_ad_rank_settings",
                AdRankConfig::class.java
            ) as AdRankConfig
        } catch (e: Throwable) {
            DISABLE
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
