/*
 * Connects an ad landing page's download button and its web view's file downloads to one of two
 * backends, picked by the ad module's useTTDownloader flag: the TT downloader, keyed by download
 * URL and the button container's hash code, or the web-view download manager, keyed by ad id.
 * setupDownload copies the ad module into webAppAd, sets the button's visibility and click action,
 * binds a DownloadStatusListener and installs the web view's download listener. unbindDownload
 * finds the container through the same layoutId, so layoutId must stay unchanged between the two
 * calls for the keys to match.
 */
package com.ss.android.ugc.aweme.bullet.business

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadEventConfig
import com.ss.android.download.api.model.DeepLink
import com.ss.android.newmedia.BaseAppData
import com.ss.android.sdk.activity.AdWebDownloadHelper
import com.ss.android.sdk.activity.ad.WebAppAd
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.download.util.DownloadComponentUtil
import com.ss.android.ugc.aweme.bullet.module.ad.AdWebInitProvider
import com.ss.android.ugc.aweme.crossplatform.business.ApkDownloadDialogSetting
import org.json.JSONObject

class DownloadBusiness(bulletBusiness: AdBusinessContextImpl) : BulletBusinessService.Business(bulletBusiness) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Ad data filled by setupDownload and read later by the click handler, startDownloadAction and
     * unbindDownload; before setup it holds only WebAppAd defaults.
     */
    @JvmField
    val webAppAd = WebAppAd()
    /**
     * Last URL the web view asked to download, written by the web view's download listener.
     */
    @JvmField
    var downloadUrl: String? = null
    private val adModule: AdWebInitProvider? get() {
        // In every method here, a Robust patch reporting isSupported replaces the body; in this
        // getter its result is returned as the provider.
        val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 58935)
        if (redirect.isSupported) return redirect.result as AdWebInitProvider?
        return businessContext.getParamsBundle() as? AdWebInitProvider
    }

    // 下载按钮容器的 id，为 0 时使用默认布局
    @JvmField
    var layoutId: Int = 0
    // 下载状态文字的 id，为 0 时使用默认控件
    @JvmField
    var textViewId: Int = 0

    fun unbindDownload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 58936).isSupported) return
        val activity = businessContext.getActivity()
        // Resolves the same container as setupDownload, so its hashCode equals the key used at
        // bind time; a missing activity or view gives null.
        val frameLayoutId = if (layoutId == 0) R.id.download_view else layoutId
        val frameLayout = activity?.findViewById<FrameLayout>(frameLayoutId)
        (businessContext.getParamsBundle() as? AdWebInitProvider)?.let {
            val id = it.adId.value ?: 0L
            // The TT downloader binds in setup whatever the ad id, container or URL, so it is always
            // unbound with the same key. The web-view manager is unbound only with a positive ad id
            // and a container.
            if (it.useTTDownloader.value == true) {
                // With no container the key falls back to 0, the same fallback setupDownload uses,
                // and the URL is the one setupDownload stored in webAppAd.
                DownloadComponentUtil.getAppDownloadService().ttDownloader.unbind(webAppAd.downloadUrl, frameLayout?.hashCode() ?: 0)
            } else if (id > 0 && frameLayout != null) {
                DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.unbind(it.adId.value ?: 0L, frameLayout.hashCode())
            }
        }
    }

    fun setupDownload(webView: BulletWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, patchRedirect, false, 58934).isSupported) return
        val activity = businessContext.getActivity()
        val frameLayoutId = if (layoutId == 0) R.id.download_view else layoutId
        val frameLayout = activity?.findViewById<FrameLayout>(frameLayoutId)
        val textViewId = if (textViewId == 0) R.id.download_status_view else textViewId
        val dmtTextView = activity?.findViewById<DmtTextView>(textViewId)
        // The container is hidden unless showDownloadButton passes all its checks, so on the
        // web-view-manager path the bar is always hidden.
        if (!showDownloadButton()) frameLayout?.visibility = View.GONE else frameLayout?.visibility = View.VISIBLE
        val adModule = adModule
        adModule?.let {
            webAppAd.idString = it.adIdString.value
            webAppAd.extraValue = it.getExtraValue()
            webAppAd.logExtra = it.getLogExtra()
            webAppAd.appIcon = it.appIcon.value
            webAppAd.downloadUrl = it.downloadUrl.value
            webAppAd.appName = it.appName.value
            // Null numeric fields default to 0, as do linkMode and downloadMode below.
            webAppAd.appEventType = it.appEventType.value?.toInt() ?: 0
            webAppAd.quickAppUrl = it.quickAppUrl.value
            webAppAd.linkMode = it.linkMode.value?.toInt() ?: 0
            webAppAd.autoOpen = it.autoOpen.value == true
            try {
                // Malformed JSON throws and is swallowed, leaving webAppAd.extra as it was.
                webAppAd.extra = JSONObject(it.adExtraData.value)
            } catch (e: Exception) {
            }
            webAppAd.packageName = it.packageName.value
            webAppAd.downloadMode = it.downloadMode.value?.toInt() ?: 0
            webAppAd.deepLink = DeepLink(it.openUrl.value, it.webUrl.value, it.webTitle.value)
            webAppAd.appEvent = WebAppAd.resolveAppEvent(webAppAd.appEventType)
            try {
                // A non-numeric idString likewise leaves the previous id in place.
                webAppAd.id = webAppAd.idString.toLong()
            } catch (ignored: Exception) {
            }
        }
        // Built once from the filled webAppAd and shared by the click handler, and on the TT path
        // by the web view's download listener.
        val controller = WebAppAd.createDownloadController(webAppAd)
        val adEventConfig = WebAppAd.createDownloadEvent(webAppAd.appEvent)

        // One listener instance serves every bind and download start below, so the same text view
        // reflects whichever path is active.
        val statusChangeListener = DownloadStatusListener(dmtTextView, activity)
        frameLayout?.setOnClickListener {
            ClickAgent.onClick(it)
            if (adModule?.useTTDownloader?.value == true) {
                var eventConfig = WebAppAd.createDownloadEvent(webAppAd.appEvent)
                if (adModule?.isCommentAd?.value == true) {
                    // 评论区广告使用单独的下载事件
                    eventConfig = WebAppAd.createAdCommentDownloadEvent(webAppAd)
                }
                DownloadComponentUtil.getAppDownloadService().ttDownloader.action(webAppAd.downloadUrl, webAppAd.id, 2, eventConfig, controller)
            } else {
                // On the web-view path a click does anything only if the manager already holds
                // download info for this ad id.
                if (DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.isDownloadInfoExisted(adModule?.adId?.value ?: 0))
                    DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.action(adModule?.adId?.value ?: 0)
            }
        }

        if (adModule?.useTTDownloader?.value == true) {
            // The TT bind happens whatever the ad id or container, using 0 as key when the
            // container is missing; the web-view bind below requires existing download info.
            DownloadComponentUtil.getAppDownloadService().ttDownloader.bind(activity, frameLayout?.hashCode() ?: 0, statusChangeListener, WebAppAd.createDownloadModel(webAppAd))
        } else {
            if (DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.isDownloadInfoExisted(adModule?.adId?.value ?: 0)) {
                DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.bind(activity, adModule?.adId?.value ?: 0, adModule?.getLogExtra(), statusChangeListener, frameLayout?.hashCode() ?: 0);
            }
        }

        // Three outcomes: positive ad id with TT downloads at once or after a confirm dialog,
        // positive ad id without TT goes through tryStartDownload, and anything else falls through
        // to a plain web download.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            businessContext.getActivity()
            val eventTag = AdWebDownloadHelper.buildDownloadExtra(activity, adModule?.adId?.value ?: 0, adModule?.getLogExtra(), url, webView.url, webView.url)
            // An empty URL also counts as immediate, e.g. downloadImmediately false with url ""
            // still skips the confirm dialog.
            val isImmediatelyDownload = adModule?.downloadImmediately?.value == true || StringUtils.isEmpty(url)
            downloadUrl = url
            // Elvis binds tighter than the comparison, so a null ad id reads as 0 and takes the
            // plain-download fallback.
            if (adModule?.adId?.value ?: 0L > 0) {
                if (adModule?.useTTDownloader?.value == true) {
                    if (isImmediatelyDownload) {
                        // The TT path acts on webAppAd.downloadUrl from setup, not on the url
                        // handed to this listener.
                        startDownloadAction(adEventConfig, controller)
                    } else {
                        val alertBuilder = AlertDialog.Builder(activity)
                                .setTitle(webAppAd.appName)
                                .setMessage("确认要下载此应用吗？")
                                .setPositiveButton("确认") { _, _ ->
                                    startDownloadAction(adEventConfig, controller)
                                }
                        alertBuilder.setNegativeButton(activity?.resources?.getString(R.string.ad_download_cancel), DismissDialogListener).show()
                    }
                } else {
                    DownloadComponentUtil.getAppDownloadService().webViewDownloadManager.tryStartDownload(activity, userAgent, isImmediatelyDownload, WebAppAd.createWebDownloadModel(adModule?.adIdString?.value, adModule?.getExtraValue(), adModule?.getLogExtra(), adModule?.appName?.value, url, userAgent, mimetype, eventTag, adModule?.packageName?.value), statusChangeListener, frameLayout?.hashCode() ?: 0)
                }
                // Returning here keeps ad downloads from also reaching the generic fallback.
                return@setDownloadListener
            }
            // Non-ad pages; ApkDownloadDialogSetting decides whether the helper's download dialog
            // is suppressed.
            AdWebDownloadHelper.startWebDownload(activity, url, userAgent, mimetype, eventTag, ApkDownloadDialogSetting.disableDownloadDialog)
        }
    }

    /**
     * True only for TT-downloader ads with a non-empty download URL, showDownloadBar set and the
     * app-wide download bar enabled; false without an ad module.
     */
    private fun showDownloadButton(): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 58932)
        if (redirect.isSupported) return redirect.result as Boolean
        adModule?.let {
            return it.useTTDownloader.value == true && !TextUtils.isEmpty(it.downloadUrl.value) && it.showDownloadBar.value == true && BaseAppData.inst().isDownloadBarEnabled()
        }
        return false
    }

    /**
     * Always acts through the TT downloader, ignoring useTTDownloader; within this class it is
     * reached only on the TT path.
     */
    fun startDownloadAction(adEventConfig: DownloadEventConfig?, controller: DownloadController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adEventConfig, controller), this, patchRedirect, false, 58933).isSupported) return
        DownloadComponentUtil.getAppDownloadService().ttDownloader.action(webAppAd.downloadUrl, webAppAd.id, 2, adEventConfig, controller)
    }
}
