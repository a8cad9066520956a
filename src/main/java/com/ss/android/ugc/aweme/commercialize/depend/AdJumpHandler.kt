/*
 * Supplies the app-side steps of an ad click jump for the shared jump runtime. It builds the final
 * landing URI by filling in the back URL, opens market links through the downloader, tries
 * download or market before other handling, opens schemes and mini apps, and packs an Intent for
 * CrossPlatformActivity. Every method reads its inputs from the groups inside JumpParams
 * (openUrlInfo, adInfo, eventInfo, downloadInfo, webInfo). The class keeps no state of its own.
 * Its side effects go to BackUrlUtils config, the CommercializeManager current aweme,
 * OpenUrlRecorder, tracking monitors and the AdClickHelper log callback.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import bolts.Task
import com.ss.android.agilelogger.ALog
import com.ss.android.sdk.activity.ad.WebAppAd
import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.app.SchemeHandler
import com.ss.android.ugc.aweme.app.download.ad.JsAppAd
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil
import com.ss.android.ugc.aweme.bullet.ad.AdLynxDownloadMonitor
import com.ss.android.ugc.aweme.bullet.module.ad.BulletAdHelper
import com.ss.android.ugc.aweme.commercialize.CommercializeManager
import com.ss.android.ugc.aweme.commercialize.constants.CommercializeConst
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.commercialize.utils.AwemeAdTracker
import com.ss.android.ugc.aweme.commercialize.utils.backurl.BackUrlConfig
import com.ss.android.ugc.aweme.commercialize.utils.backurl.BackUrlUtils
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams
import com.ss.android.ugc.aweme.commercialize.utils.openurl.OpenUrlRecorder
import com.ss.android.ugc.aweme.framework.log.EggLogger
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.miniapp_api.Utils
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.commercialize.base_runtime.jump.AdJumpDepend
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams

/**
 * 广告跳转
 */
class AdJumpHandler: AdJumpDepend {

    /**
     * 构建并返回广告跳转得h5 url，http_open_url
     */
    override fun buildJumpUrl(params: JumpParams): Uri {
        val openUrl = params.openUrlInfo.openUrl
        // The back-url tag falls back to the event tag when openUrlInfo.backUrlTag is null or "".
        val backUrlTag = if (TextUtils.isEmpty(params.openUrlInfo.backUrlTag)) {
            params.eventInfo.tag
        } else {
            params.openUrlInfo.backUrlTag
        }
        // New back-url path: if BackUrlUtils.replaceBackUrl returns null, the untouched openUrl is
        // used. The config with creative id, log extra, group id and tag is saved in both cases.
        val targetUrl = if(params.openUrlInfo.useNewBackUrl){
            (BackUrlUtils.replaceBackUrl(openUrl, backUrlTag) ?: openUrl).also {
                BackUrlUtils.saveConfig(BackUrlConfig.Builder().setup {
                    creativeId = params.adInfo.creativeId
                    logExtra = params.adInfo.logExtra
                    groupId = params.adInfo.groupId
                    tag = backUrlTag
                }.config)
            }
        } else {
            // Legacy path runs only when the literal placeholder appears. It is replaced by
            // BASE_URL plus a tag query parameter, percent-encoded as a whole. For example, tag
            // "feed" gives BASE_URL?tag=feed, and encoding keeps its "?" and "=" from splitting
            // the outer URL's query.
            openUrl.takeIf { it.contains("__back_url__") }?.let {
                val backUrl = Uri.parse(CommercializeConst.BackUrl.BASE_URL).buildUpon()
                    .appendQueryParameter("tag", backUrlTag).toString()
                val replacedUrl = it.replace("__back_url__", Uri.encode(backUrl))
                // The current aweme is set on a background thread and the replaced URL is returned
                // without waiting. Any exception there is only logged.
                Task.callInBackground {
                    try {
                        CommercializeManager.getInstance().currentAweme = params.adInfo.aweme
                    } catch (e: Exception) {
                        EggLogger.logException(e)
                    }
                }
                replacedUrl
            } ?: openUrl
        }

        var uri = Uri.parse(targetUrl)
        // source_aid is appended only when the aweme is non-null and its aid is non-empty.
        // Otherwise the parsed URI is returned as is.
        if (!params.adInfo.aweme?.getAid().isNullOrEmpty()) {
            uri = uri.buildUpon().appendQueryParameter("source_aid", params.adInfo.aweme?.getAid()).build()
        }
        return uri
    }

    /**
     * 特殊处理market分支
     */
    override fun handleMarketJump(context: Context,
                                  url: String,
                                  uri: Uri,
                                  params: JumpParams) {
        ALog.d("commerce_jump", "【filterUrl】 = $url 【market】 special handle")
        // Copies the ad identifiers and app fields from JumpParams into an AdDownloadParams, which
        // feeds the download model below.
        val downloadParams = AdDownloadParams().apply {
            adData.creativeId = params.adInfo.creativeId
            adData.logExtra = params.adInfo.logExtra
            adData.groupId = params.adInfo.groupId
            adData.adType = params.adInfo.adType
            adData.adSystemOrigin = params.adInfo.adSystemOrigin
            downloadData.packageName = params.downloadInfo.packageName
            downloadData.appName = params.downloadInfo.appName
            downloadData.openUrl = params.downloadInfo.openUrl
            downloadData.quickAppUrl = params.downloadInfo.quickAppUrl
        }
        // Monitor events are sent only when the monitor is enabled. This method reports the stages
        // begin, wrong_cid and tryOpenMarket.
        if (AdLynxDownloadMonitor.isEnabled()) {
            AdLynxDownloadMonitor.monitor("ad_lynx_download_AdJumpUtils_jumpMarket", null, "begin",
                downloadParams.adData.creativeId.toString())
        }
        // without a valid creative id the market cannot be opened
        if (downloadParams.adData.creativeId <= 0L) {
            // A creative id of zero or below skips the market entirely. The raw URL is handed to
            // BulletAdHelper to process in the background instead.
            BulletAdHelper.processUrlInBackground(url)
            if (AdLynxDownloadMonitor.isEnabled()) {
                AdLynxDownloadMonitor.monitor("ad_lynx_download_AdJumpUtils_jumpMarket", null, "wrong_cid",
                    downloadParams.adData.creativeId.toString())
            }
        } else {
            // The download model takes the creative id and group id as strings, plus the download
            // and app fields copied above.
            val downloadModel = WebAppAd.createDownloadModel(downloadParams.adData.creativeId.toString(),
                downloadParams.adData.groupId.toString(), downloadParams.adData.logExtra,
                downloadParams.downloadData.downloadUrl, downloadParams.downloadData.packageName,
                downloadParams.downloadData.appName, downloadParams.downloadData.openUrl,
                downloadParams.downloadData.quickAppUrl)
            val eventConfig = JsAppAd.createDetailDownloadEventConfig("lynx_landing_page", null)
            if (AdLynxDownloadMonitor.isEnabled()) {
                AdLynxDownloadMonitor.monitor("ad_lynx_download_AdJumpUtils_jumpMarket", null, "tryOpenMarket",
                    downloadParams.adData.creativeId.toString())
            }
            // The market is opened through the downloader's web-view download manager with the
            // original URI, the model and the lynx_landing_page event config.
            DownloadComponentUtil.getAppDownloadService().ttDownloader.adWebViewDownloadManager
                .tryOpenMarket(context, uri, downloadModel, eventConfig, null)
        }
    }

    override fun tryDownloadOrMarket(context: Context, params: JumpParams): Boolean {
        // Download is tried first and the market second. The result is false only when neither
        // call reports success.
        if(AdClickHelper.tryDownload(context, params.adInfo.aweme, params.adInfo.clickSource)) return true
        if(AdClickHelper.tryOpenMarket(context, params.adInfo.aweme, params.adInfo.clickSource)) return true
        return false
    }


    /**
     * scheme跳转
     */
    override fun openSchemeUrl(context: Context, openUrl: String): Boolean {
        // The URL is recorded before opening, so it is recorded even when openScheme returns
        // false.
        OpenUrlRecorder.record(openUrl)
        return SchemeHandler.openScheme(context, openUrl, null)
    }

    /**
     * 是小程序链接
     */
    override fun isAppBrandSchema(openUrl: String): Boolean {
        return Utils.isAppBrandSchema(openUrl)
    }

    /**
     * 使用cp页面实现web跳转
     */
    override fun buildCrossPlatformIntent(context: Context, params: JumpParams): Intent {
        if (AdLynxDownloadMonitor.isEnabled()) {
            AdLynxDownloadMonitor.monitor("ad_lynx_download_WebUrlHandler_doHandle", null, "begin",
                params.adInfo.creativeId.toString())
        }
        val cpIntent = Intent(context, CrossPlatformActivity::class.java)
        // Extra query params are appended after any query already in the URL. An existing key with
        // the same name is kept, not replaced, so the key can appear twice.
        var uri = Uri.parse(params.webInfo.url)
        if (params.webInfo.queryParams.isNotEmpty()) {
            val uriBuilder = Uri.parse(params.webInfo.url).buildUpon()
            for ((key, value) in params.webInfo.queryParams) {
                uriBuilder.appendQueryParameter(key, value)
            }
            uri = uriBuilder.build()
        }

        cpIntent.data = uri
        // FLAG_ACTIVITY_NEW_TASK is added unless launch_mode is exactly "standard". A missing
        // launch_mode gives null, so the flag is added.
        if (!TextUtils.equals(uri.getQueryParameter("launch_mode"), "standard")) {
            cpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // With no title, a single space is passed and use_webview_title is set, so the page title
        // comes from the web view.
        if (params.webInfo.title.isNotEmpty()) {
            cpIntent.putExtra("title", params.webInfo.title)
        } else {
            cpIntent.putExtra("title", " ")
            cpIntent.putExtra("use_webview_title", true)
        }
        cpIntent.putExtra("show_report", params.webInfo.showReport)
        cpIntent.putExtra("bundle_app_ad_from", params.webInfo.appAdFrom)
        // Ad extras are added only for a nonzero creative id, negative ids included. ad_type and
        // log extra are skipped when empty.
        if (params.adInfo.creativeId != 0L) {
            cpIntent.putExtra("ad_id", params.adInfo.creativeId)
            cpIntent.putExtra("aweme_creative_id", params.adInfo.creativeId.toString())
            putNonEmptyExtra(cpIntent, "ad_type", params.adInfo.adType)
            cpIntent.putExtra("ad_system_origin", params.adInfo.adSystemOrigin)
            putNonEmptyExtra(cpIntent, "bundle_download_app_log_extra", params.adInfo.logExtra)
        }

        // ad_js_url is added only when the cached value is non-null and non-empty.
        SharePrefCache.inst().jsActlogUrl.getValue()?.apply {
            if(length > 0) putNonEmptyExtra(cpIntent, "ad_js_url", this)
        }
        cpIntent.putExtra("bundle_disable_download_dialog", params.downloadInfo.disableDownloadDialog)

        // Download extras are attached only when a download URL is present. Otherwise the page
        // gets no package, app or mode data.
        if (params.downloadInfo.downloadUrl.isNotEmpty()) {
            cpIntent.putExtra("bundle_download_url", params.downloadInfo.downloadUrl)
            putNonEmptyExtra(cpIntent, "aweme_package_name", params.downloadInfo.packageName)
            cpIntent.putExtra("bundle_is_from_app_ad", params.downloadInfo.isFromAppAd)
            putNonEmptyExtra(cpIntent, "bundle_ad_quick_app_url", params.downloadInfo.quickAppUrl)
            cpIntent.putExtra("bundle_download_app_name", params.downloadInfo.appName)
            cpIntent.putExtra("bundle_download_mode", params.downloadInfo.downloadMode)
            cpIntent.putExtra("bundle_link_mode", params.downloadInfo.linkMode)
            cpIntent.putExtra("bundle_support_multiple_download", params.downloadInfo.supportMultipleDownload)
            cpIntent.putExtra("bundle_web_url", params.downloadInfo.webUrl)
            cpIntent.putExtra("bundle_web_title", params.downloadInfo.webTitle)
            cpIntent.putExtra("bundle_open_url", params.downloadInfo.openUrl)
        }
        val jsonObject = AdDownloadLogger.buildExtraJson(context, params.adInfo.aweme, "")
        // A null result from buildExtraJson becomes an empty string, so aweme_json_extra is always
        // present.
        val extraJson = jsonObject?.toString() ?: ""
        cpIntent.putExtra("aweme_json_extra", extraJson)
        // group_id is added only when it is non-null and positive.
        if (params.adInfo.groupId != null && params.adInfo.groupId!! > 0) {
            cpIntent.putExtra("group_id", params.adInfo.groupId)
        }
        params.webInfo.webViewBackground?.let {
            cpIntent.putExtra("bundle_webview_background", it)
        }
        cpIntent.putExtra("aweme_id", params.adInfo.aweme?.getAid())
        cpIntent.putExtra("owner_id", params.adInfo.aweme?.getAuthorUid())
        cpIntent.putExtra("bundle_forbidden_jump", params.webInfo.forbiddenJump)
        cpIntent.putExtra("use_ordinary_web", params.webInfo.useOrdinaryWeb)
        //for preload
        val siteId = params.webInfo.siteInfo?.getSiteId().orEmpty()
        val adLandPagePreloadService = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false)
        val channelName = adLandPagePreloadService?.getOfflinePackageChannel(siteId, params.adInfo.creativeId,
            "feed").orEmpty()
        cpIntent.putExtra("preload_channel_name", channelName)
        cpIntent.putExtra("preload_web_status", params.webInfo.preloadWebStatus)
        cpIntent.putExtra("preload_is_web_url", params.webInfo.preloadIsWebUrl)
        //web 类型
        cpIntent.putExtra("web_type", params.webInfo.webType)
        cpIntent.putExtra("user_click_time", params.webInfo.userClickTime)
        cpIntent.putExtra("is_from_lynx_land_page", (params.webInfo.isFromLynxLandPage))
        cpIntent.putExtra("second_page_preload_channel_name",params.webInfo.secondPagePreloadChannelName)
        // The aweme is tracked while the intent is built. The intent itself is returned for the
        // caller to start.
        AwemeAdTracker.track(params.adInfo.aweme)
        if (AdLynxDownloadMonitor.isEnabled()) {
            AdLynxDownloadMonitor.monitor("ad_lynx_download_WebUrlHandler_doHandle", null, "startActivitySafely",
                params.adInfo.creativeId.toString())
        }
        return cpIntent
    }

    @Suppress("SameParameterValue")
    private fun putNonEmptyExtra(intent: Intent, key: String, value: String?) {
        // Null and empty values are skipped, so the extra key is absent rather than set to "".
        value?.takeIf { it.isNotEmpty() }?.let{ intent.putExtra(key, it) }
    }

    /**
     * 打开小程序
     */
    override fun openMiniApp(context: Context, url: String): Boolean {
        // Returns false when no mini-app service exists or the call does not return true. The call
        // uses default ExtraParams.
        return getMiniAppService()?.openMiniApp(context, url, ExtraParams()) == true
    }

    private fun getMiniAppService(): IMiniAppService? {
        val service = MiniAppServiceProxy.inst().service
        // The result is simply the proxy's service, or null when it has none.
        return if ((service != null)) service else null
    }

    override fun registerLogFunction(logFunction: (Boolean) -> Unit) {
        // The callback is stored in AdClickHelper, and later click handling there reports through
        // it.
        AdClickHelper.setLogCallback(logFunction)
    }

}
