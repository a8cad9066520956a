package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.lynx.LynxPageInstance
import com.bytedance.ies.bullet.kit.lynx.LynxPageListener
import com.bytedance.ies.bullet.kit.lynx.LynxProvider
import com.ss.android.ugc.aweme.bullet.ad.AdEventReporter
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext

/**
 * An ad Lynx page's delegates: once its first screen shows, the ad event reporter takes the page's
 * ad id (its reports then carry it).
 */
class AdLynxProvider(private val providerFactory: ContextContainer, private val biz: AdBusinessContext) : LynxProvider {
    override fun createPageListener(providerFactory: ContextContainer): LynxPageListener = object : LynxPageListener {
        override fun onFirstScreen(instance: LynxPageInstance) {
            (biz.getParamsBundle() as? AdWebInitProvider)?.adIdString?.value?.let { AdEventReporter.setNewAdId(it) }
        }
    }
}
