package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.bullet.business.AdWebStatBusiness
import com.ss.android.ugc.aweme.bullet.module.ad.AdBulletModule
import org.json.JSONObject

/**
 * The ad page opens its landing links: the page's {web_url, web_title} (else the ad's own) through
 * the ad module's web stat handler, which opens the link and logs it.
 */
class OpenAdLandPageLinksMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "openAdLandPageLinks"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val module = contextProviderFactory.getInstance(AdBulletModule::class.java)
            ?: return iReturn.onFailure(0, "not an ad page")
        module.logLinksMethod()
        module.bulletBusiness.getInstance(AdWebStatBusiness::class.java)?.let { stat ->
            params.optString("web_url").takeIf { it.isNotEmpty() }?.let { stat.url = it }
            params.optString("web_title").takeIf { it.isNotEmpty() }?.let { stat.title = it }
        }
        val open = module.openLinkHandler() ?: return iReturn.onFailure(0, "no landing link")
        open()
        iReturn.onSuccess(null)
    }
}
