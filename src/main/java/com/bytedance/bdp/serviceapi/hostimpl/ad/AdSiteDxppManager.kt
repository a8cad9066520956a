package com.bytedance.bdp.serviceapi.hostimpl.ad

import android.app.Activity
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteOpenModel
import org.json.JSONObject

/** The host's app-download ads (DXPP) for an ad-site mini app: subscribe, download, cancel, open the landing page. */
interface AdSiteDxppManager {
    fun openAdLandPageLinks(context: Activity?, model: AdSiteOpenModel, listener: AdSiteOpenListener)

    fun subscribeAppAd(model: AdSiteDxppModel, listener: AdSiteDxppListener)

    fun unsubscribeAppAd(model: AdSiteDxppModel)

    fun unsubscribeAppAds()

    fun dxppAd(model: AdSiteDxppModel)

    fun cancelDxppAd(model: AdSiteDxppModel)

    fun adTrackUrls(urls: List<String>, extraJson: JSONObject)
}
