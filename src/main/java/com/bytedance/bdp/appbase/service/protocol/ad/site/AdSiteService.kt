/*
 * Declares what a host supplies for an ad-site mini app: whether a dxpp manager is supported,
 * opening landing page links with a listener for the outcome, subscribing a listener to a dxpp ad
 * model and unsubscribing it, starting and cancelling a dxpp ad, and sending track URLs with JSON
 * parameters.
 */
package com.bytedance.bdp.appbase.service.protocol.ad.site

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteOpenListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteOpenModel
import org.json.JSONObject

/** An ad-site mini app's ads: app-download ads, landing pages and track URLs. */
abstract class AdSiteService(context: BaseAppContext) : ContextService<BaseAppContext>(context) {
    abstract fun isSupportDxppManager(): Boolean

    abstract fun openAdLandPageLinks(model: AdSiteOpenModel, listener: AdSiteOpenListener)

    abstract fun subscribeAppAd(model: AdSiteDxppModel, listener: AdSiteDxppListener)

    abstract fun unsubscribeAppAd(model: AdSiteDxppModel)

    abstract fun dxppAd(model: AdSiteDxppModel)

    abstract fun cancelDxppAd(model: AdSiteDxppModel)

    abstract fun adTrackUrls(urls: List<String>, params: JSONObject)
}
