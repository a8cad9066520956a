/*
 * Routes ad landing-page and dxpp calls for an app to a manager created lazily by the host's
 * BdpAdService. Each forwarding method first calls isSupportDxppManager, which creates and caches
 * the manager on the first non-null result, so the non-null assertions after it hold. When no
 * manager can be made, opening landing pages reports failure to its listener and every other
 * forwarding method does nothing. onDestroy unsubscribes the manager's app ads and clears the
 * cache, so a later call builds a fresh manager.
 */
package com.bytedance.bdp.appbase.service.protocol.ad.site

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.ServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteOpenListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteOpenModel
import org.json.JSONObject

/**
 * 广告落地页业务服务
 * */
@ServiceImpl
class AdSiteServiceImpl(baseAppContext: BaseAppContext) : AdSiteService(baseAppContext) {

    /**
     * Cached manager, null until the host ad service supplies one and again after onDestroy.
     */
    private var dxppManager: AdSiteDxppManager? = null

    override fun isSupportDxppManager(): Boolean {
        // A null result is not remembered, so later calls retry the service lookup.
        if (dxppManager == null) {
            val bdpAdService = BdpManager.getInst().getService(BdpAdService::class.java)
            bdpAdService?.let {
                dxppManager = bdpAdService.createAdSiteDxppManager()
            }
        }
        return dxppManager != null
    }

    override fun onDestroy() {
        dxppManager?.let { manager -> manager.unsubscribeAppAds().also { dxppManager = null } }
    }

    override fun openAdLandPageLinks(model: AdSiteOpenModel, listener: AdSiteOpenListener) {
        if (isSupportDxppManager())
            dxppManager!!.openAdLandPageLinks(
                context = context.getCurrentActivity(),
                model = model,
                listener = listener
            )
        else
            listener.onFailure()
    }

    override fun subscribeAppAd(model: AdSiteDxppModel, listener: AdSiteDxppListener) {
        if (isSupportDxppManager())
            // Without a manager the listener is never called back.
            dxppManager!!.subscribeAppAd(model = model, listener = listener)
    }

    override fun unsubscribeAppAd(model: AdSiteDxppModel) {
        if (isSupportDxppManager())
            dxppManager!!.unsubscribeAppAd(model = model)
    }

    override fun dxppAd(model: AdSiteDxppModel) {
        if (isSupportDxppManager())
            dxppManager!!.dxppAd(model = model)
    }

    override fun cancelDxppAd(model: AdSiteDxppModel) {
        if (isSupportDxppManager())
            dxppManager!!.cancelDxppAd(model = model)
    }

    override fun adTrackUrls(urls: List<String>, params: JSONObject) {
        if (isSupportDxppManager())
            dxppManager!!.adTrackUrls(urls = urls, extraJson = params)
    }
}
