package com.ss.android.ugc.aweme.bullet.module.ad

import android.graphics.Bitmap
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.KitContainerApi
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModule

/**
 * The web module of an ad landing page: a page that starts without the ad's parameters, or with
 * no ad id, is logged (ad_extra_params_error, ad_extra_params_ad_id_error); its web stat handler
 * opens the page's landing link. The page's bridges find it in the page's context.
 */
class AdBulletModule(providerFactory: ContextContainer, bulletBusiness: AdBusinessContext) :
    BaseBulletModule(providerFactory, bulletBusiness) {
    init {
        providerFactory.registerValue(AdBulletModule::class.java, this)
    }

    override fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
        val params = bulletBusiness.getParamsBundle() as? AdWebInitProvider
        if (params == null) {
            AdExtraParamsErrorLogger(providerFactory, kitContainerApi, 0, "").call()
        } else if ((params.adId.value ?: 0L) <= 0L) {
            AdExtraParamsIdErrorLogger(providerFactory, kitContainerApi, 0, "").call()
        }
        super.onPageStarted(kitContainerApi, url, favicon)
    }

    /** Opens the page's landing link and logs it; null without a landing bridge or a web stat. */
    fun openLinkHandler(): (() -> Unit)? =
        AdServiceHub.getInstance().adCallback?.let { AdWebStatProvider(bulletBusiness, it, this, providerFactory)() }

    fun logLinksMethod() {
        AdLandPageLinksMethodLogger(providerFactory.getInstance(com.bytedance.ies.bullet.core.kit.Session::class.java)
            ?.findHandler(AdCommonProvider::class.java)).call()
    }
}
