/*
 * Builds the AdDownloadParams that the ad router consumes from a feed item. It copies the link,
 * app and tracking fields of the item's raw ad into an AdRequestBuilder and returns the builder's
 * params. When the raw ad is null, each nullable field is passed as null, and each flag or id
 * falls back to the value after its ?:.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlin.jvm.JvmStatic

object AdParamsFactory {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(aweme: Aweme, source: String? = null): AdDownloadParams {
        // Every method in these files first calls PatchProxy.proxy with its arguments and method
        // number. When the returned result isSupported, that result is returned and the body below
        // never runs.
        val patchResult = PatchProxy.proxy(arrayOf(aweme, source), null, patchRedirect, true, 76202)
        if (patchResult.isSupported) {
            return patchResult.result as AdDownloadParams
        }

        val result= AdDownloadParams.AdRequestBuilder()
            .setAweme(aweme)
            .setOpenUrl(aweme.awemeRawAd?.openUrl)
            .setWebUrl(aweme.awemeRawAd?.webUrl)
            .setWebTitle(aweme.awemeRawAd?.webTitle)
            .setDownloadUrl(aweme.awemeRawAd?.downloadUrl)
            .setPackageName(aweme.awemeRawAd?.packageName)
            .setAppName(aweme.awemeRawAd?.appName)
            .setAppAd(aweme.isAppAd)
            .setAdType(5)
            .setDisableDownloadDialog(aweme.awemeRawAd?.isDisableDownloadDialog ?: true)
            .setMicroAppUrl(aweme.awemeRawAd?.microAppUrl)
            .setQuickAppUrl(aweme.awemeRawAd?.quickAppUrl)
            .setReportEnabled(aweme.awemeRawAd?.isReportEnable ?: false)
            .setUseOrdinaryWeb(aweme.awemeRawAd?.useOrdinaryWeb ?: true)
            .setDownloadMode(aweme.awemeRawAd?.downloadMode ?: 0)
            .setLinkMode(aweme.awemeRawAd?.linkMode ?: 0)
            .setSupportMultiple(aweme.awemeRawAd?.isSupportMultiple ?: false)
            .setSecondaryWebUrl(aweme.awemeRawAd?.webUrl)
            .setSecondaryWebTitle(aweme.awemeRawAd?.webTitle)
            .setSecondaryOpenUrl(aweme.awemeRawAd?.openUrl)
            .setCreativeId(aweme.awemeRawAd?.creativeId ?: 0)
            .setLogExtra(aweme.awemeRawAd?.logExtra)
            .setGroupId(aweme.awemeRawAd?.groupId ?: 0)
            .setLabel("result_ad")
        // Source is set only when it is non-null and non-empty, so null or "" leaves whatever
        // source the builder already holds.
        if (!source.isNullOrEmpty()) {
            result.setSource(source)
        }
        val ad = aweme.awemeRawAd
        // Color is set to -1 unless the raw ad exists and isUseDefaultColor is exactly true, so a
        // null ad also gets -1.
        if (ad?.isUseDefaultColor != true) {
            result.setColor(-1)
        }
        return result.params
    }
}
