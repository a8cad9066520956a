/*
 * Keeps one lazily created RtcSessionManager in its companion, holding the VoIP config from
 * LiveCoreSettings, bound views, a last-activity time and a display name.
 */
package com.bytedance.android.xr.business.rtcmanager

import android.view.View
import com.bytedance.android.xferrari.context.XQContext
import com.bytedance.android.xr.xrsdk_api.base.setting.LiveCoreSettings
import com.ss.android.ugc.aweme.R
import my.maya.common.service.locator.ServiceLocator

/****
 * 负责APP层面的RtcSession单例,多视频中回保持一个全局单例管理
 */
class RtcSessionManager {

    companion object {
        val instanceLazy = lazy { RtcSessionManager() }
        val instance by instanceLazy
    }

    /**
     * The lookup runs on first use, and the !! throws if ServiceLocator returns no
     * LiveCoreSettings service.
     */
    private val voipConfigLazy = lazy {
        ServiceLocator.getService(LiveCoreSettings::class.java)!!.getVoipConfig()
    }
    private val voipConfig by voipConfigLazy

    private var boundViews: Set<View> = mutableSetOf()
    var lastActivityTime: Long = 0
    /**
     * Computed during construction, which forces voipConfig then; a non-null disableToast is used,
     * otherwise the string resource.
     */
    val displayName =
        voipConfig.toastConfig?.disableToast
            ?: XQContext.getContextSecurity().getString(R.string.xr_voip_call_name)

}
