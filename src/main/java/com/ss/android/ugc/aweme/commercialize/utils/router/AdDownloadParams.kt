/*
 * Holds everything one ad click's routing reads, filled in through AdRequestBuilder. The route
 * handlers each read the parts they need from this one object, and AdData, DownloadData and
 * AdRequestConfig group the ad's reporting ids, its app's links and the click's source. The
 * builder writes into a single instance that it creates up front, so each setter changes that
 * instance directly.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

/** What an ad click opens (its open, mini-app and web links) and the ad that it reports for. */
class AdDownloadParams {
    /**
     * Filled only by setSource.
     */
    @JvmField val config = AdRequestConfig()
    /**
     * DefaultAdHandler logs these ids, and openDeepLink passes them to the browser jump.
     */
    @JvmField val adData = AdData()
    /**
     * OpenUrlHandler reads openUrl from here, and DownloadHandler reads downloadUrl.
     */
    @JvmField val downloadData = DownloadData()
    /**
     * AppBrandHandler applies only when this is non-empty, and passes it with extraParams to the
     * mini-app service.
     */
    @JvmField var mpUrl: String? = null
    /**
     * The first page LynxAdHandler opens; secondaryWebUrl is tried only when this fails.
     */
    @JvmField var webUrl: String? = null
    @JvmField var webTitle: String? = null
    /**
     * Goes with a non-router deep link to the browser jump, as its open-url info.
     */
    @JvmField var tag: String? = null
    @JvmField var extraParams: ExtraParams? = null
    /**
     * Its raw ad gives DefaultAdHandler the click-track urls and DownloadHandler the download
     * model; when null, DownloadHandler returns false.
     */
    @JvmField var aweme: Aweme? = null
    /**
     * DownloadHandler needs it true, and together with downloadMode 1 it stops LynxAdHandler from
     * applying.
     */
    @JvmField var isAppAd = false
    @JvmField var disableDownloadDialog = false
    @JvmField var reportEnabled = false
    @JvmField var useOrdinaryWeb = true
    /**
     * 1 on an app ad keeps LynxAdHandler from opening the page.
     */
    @JvmField var downloadMode = 0
    @JvmField var linkMode = 0
    @JvmField var supportMultiple = false
    /** The page opened when the ad's own links fail: the landing page and its deep link. */
    @JvmField var secondaryWebUrl: String? = null
    @JvmField var secondaryWebTitle: String? = null
    /**
     * OpenUrlHandler tries this only after openUrl fails and only when it differs from openUrl, so
     * the same link is not opened twice.
     */
    @JvmField var secondaryOpenUrl: String? = null
    /** The event label of the click, and the landing page's bar colour (-1: the page's own). */
    @JvmField var label: String? = null
    @JvmField var color = 0

    /** The ad that the click reports for. */
    val ad: AdData
        get() = adData

    /** The ad that the click reports for. */
    class AdData {
        /**
         * Stays 0 when unset or set from a null id, and DefaultAdHandler then does not apply.
         */
        @JvmField var creativeId: Long = 0
        @JvmField var logExtra: String? = null
        @JvmField var groupId: Long = 0
        /**
         * Held as text: setAdType(3) stores "3".
         */
        @JvmField var adType: String? = null
        @JvmField var adSystemOrigin: Int = 0

        /**
         * The same value as creativeId; the handlers read the id through ad.id.
         */
        val id: Long
            get() = creativeId
    }

    /** The ad's app: its package and name, its open link and where it downloads from. */
    class DownloadData {
        @JvmField var packageName: String? = null
        @JvmField var appName: String? = null
        @JvmField var openUrl: String? = null
        @JvmField var quickAppUrl: String? = null
        /**
         * DownloadHandler applies only when this is non-empty.
         */
        @JvmField var downloadUrl: String? = null
    }

    /** Where the click comes from, and whether the router reports it under that source. */
    class AdRequestConfig {
        @JvmField var source: String? = null
        /**
         * Set to true by setSource even for a null source. DefaultAdHandler goes by source itself,
         * falling back to the label when source is null.
         */
        @JvmField var useSource = false

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Each setter writes into the one params object and returns the builder, so calls chain; a
     * later call still changes params after it has been handed on.
     */
    class AdRequestBuilder {
        @JvmField val params = AdDownloadParams()

        fun openUrl(url: String?) = apply { params.downloadData.openUrl = url }
        fun mpUrl(url: String?) = apply { params.mpUrl = url }
        fun webUrl(url: String?) = apply { params.webUrl = url }
        fun webTitle(title: String?) = apply { params.webTitle = title }
        /**
         * A null id becomes 0, which DefaultAdHandler treats as having no ad.
         */
        fun adId(id: Long?) = apply { params.adData.creativeId = id ?: 0 }
        fun logExtra(logExtra: String?) = apply { params.adData.logExtra = logExtra }
        fun tag(tag: String?) = apply { params.tag = tag }
        fun extraParams(extraParams: ExtraParams?) = apply { params.extraParams = extraParams }
        fun setAweme(aweme: Aweme?) = apply { params.aweme = aweme }
        /**
         * These set* forms only forward to the short setters, so both spellings write the same
         * field.
         */
        fun setOpenUrl(url: String?) = openUrl(url)
        fun setWebUrl(url: String?) = webUrl(url)
        fun setWebTitle(title: String?) = webTitle(title)
        fun setDownloadUrl(url: String?) = apply { params.downloadData.downloadUrl = url }
        fun setPackageName(name: String?) = apply { params.downloadData.packageName = name }
        fun setAppName(name: String?) = apply { params.downloadData.appName = name }
        fun setAppAd(appAd: Boolean) = apply { params.isAppAd = appAd }
        /**
         * Stores the int's decimal text in adData.adType.
         */
        fun setAdType(type: Int) = apply { params.adData.adType = type.toString() }
        fun setDisableDownloadDialog(disable: Boolean) = apply { params.disableDownloadDialog = disable }
        fun setMicroAppUrl(url: String?) = mpUrl(url)
        fun setQuickAppUrl(url: String?) = apply { params.downloadData.quickAppUrl = url }
        fun setReportEnabled(enabled: Boolean) = apply { params.reportEnabled = enabled }
        fun setUseOrdinaryWeb(ordinary: Boolean) = apply { params.useOrdinaryWeb = ordinary }
        fun setDownloadMode(mode: Int) = apply { params.downloadMode = mode }
        fun setLinkMode(mode: Int) = apply { params.linkMode = mode }
        fun setSupportMultiple(multiple: Boolean) = apply { params.supportMultiple = multiple }
        fun setSecondaryWebUrl(url: String?) = apply { params.secondaryWebUrl = url }
        fun setSecondaryWebTitle(title: String?) = apply { params.secondaryWebTitle = title }
        fun setSecondaryOpenUrl(url: String?) = apply { params.secondaryOpenUrl = url }
        /**
         * Takes a non-null id and forwards it to adId.
         */
        fun setCreativeId(id: Long) = adId(id)
        fun setLogExtra(logExtra: String?) = logExtra(logExtra)
        fun setGroupId(id: Long) = apply { params.adData.groupId = id }
        fun setLabel(label: String?) = apply { params.label = label }
        /**
         * Also turns useSource on, whatever the source.
         */
        fun setSource(source: String?) = apply { params.config.source = source; params.config.useSource = true }
        fun setColor(color: Int) = apply { params.color = color }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
