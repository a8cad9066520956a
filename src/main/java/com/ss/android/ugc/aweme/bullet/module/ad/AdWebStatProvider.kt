/*
 * Builds an optional action that opens a web link through the landing bridge and then records
 * stats with AdWebStatBusiness. invoke() returns null when the business context has no
 * AdWebStatBusiness.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.bridge.AdLandingBridge
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.AdWebStatBusiness

internal class AdWebStatProvider(
    private val business: AdBusinessContext,
    private val landingBridge: AdLandingBridge,
    private val adBulletModule: AdBulletModule,
    private val providerFactory: ContextContainer
) : Function0<(() -> Unit)?> {

    override fun invoke(): (() -> Unit)? {
        // A patch can supply the whole action, which is cast back to the nullable function type.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59052)
        return if (proxyResult.isSupported) {
            proxyResult.result as (() -> Unit)?
        } else {
            business.getInstance(AdWebStatBusiness::class.java)?.let { business ->
                report@{
                    // The lambda has its own patch check, and when that check is taken, neither
                    // the link nor the tracking runs.
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59051).isSupported) {
                        return@report
                    }
                    // Title and url are read each time the action runs. A disabled one is sent as
                    // null, so isTitleEnabled false with isUrlEnabled true sends (null, url).
                    landingBridge.openWebLink(
                        if (business.isTitleEnabled) business.title else null,
                        if (business.isUrlEnabled) business.url else null
                    )
                    // Tracking runs only after openWebLink returns and uses the bridge's
                    // urlPatterns.
                    business.track(providerFactory, landingBridge.urlPatterns)
                }
            }
        }
    }

    companion object {
        // Hot-patch redirect slot filled in by Robust.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
