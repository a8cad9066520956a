/*
 * Manages app-download ads for an ad-site mini app through the app's downloader. Subscribing binds
 * a StatusListener under the ad's download URL, using the listener's hashCode as the bind id, and
 * the subscriptions map keeps that listener so the same id can unbind it later. dxppAd and
 * cancelDxppAd act on the same URL. Landing links are tried in order until one resolves to an
 * activity, and tracking URLs are fired through a single shared OkHttp client.
 */
package com.tt.appbrandimpl.bdp.service.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteDxppManager
import com.bytedance.bdp.serviceapi.hostimpl.ad.AdSiteOpenListener
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteDxppModel
import com.bytedance.bdp.serviceapi.hostimpl.ad.entity.AdSiteOpenModel
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DownloadShortInfo
import com.ss.android.downloadad.api.download.AdDownloadModel
import com.ss.android.ugc.aweme.app.download.util.DownloadComponentUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * An ad-site mini app's app-download ads over the app's download service: a subscribed ad is bound
 * by its download URL and each state of its download is told to the mini app; a landing page opens
 * the ad's app link when an app takes it, else its web page in the app's web page route.
 */
class AdSiteDxppManagerImpl(private val context: Context) : AdSiteDxppManager {
    /**
     * Looked up again on each access rather than kept in a field.
     */
    private val downloader
        get() = DownloadComponentUtil.getAppDownloadService().ttDownloader

    /** The bound status listener of each subscribed download URL. */
    private val subscriptions = ConcurrentHashMap<String, DownloadStatusChangeListener>()

    /**
     * An ad with no download URL is ignored.
     */
    override fun subscribeAppAd(model: AdSiteDxppModel, listener: AdSiteDxppListener) {
        val url = model.downloadUrl ?: return
        val status = StatusListener(listener)
        // When the URL was already subscribed, the old listener is unbound under its own hashCode,
        // so each URL keeps one bound listener.
        subscriptions.put(url, status)?.let { downloader.unbind(url, it.hashCode()) }
        downloader.bind(context, status.hashCode(), status, downloadModel(model))
    }

    override fun unsubscribeAppAd(model: AdSiteDxppModel) {
        val url = model.downloadUrl ?: return
        // Unbinding uses the stored listener's hashCode, the id it was bound with.
        subscriptions.remove(url)?.let { downloader.unbind(url, it.hashCode()) }
    }

    override fun unsubscribeAppAds() {
        // The ConcurrentHashMap's key view allows removal while iterating. A null from remove
        // means another caller took the entry first, and then no unbind is done.
        for (url in subscriptions.keys) {
            subscriptions.remove(url)?.let { downloader.unbind(url, it.hashCode()) }
        }
    }

    /** Starts the ad's download; an ad that no one subscribed is bound first, with no listener. */
    override fun dxppAd(model: AdSiteDxppModel) {
        val url = model.downloadUrl ?: return
        // A subscribed URL is already bound, so it is not bound again under id 0.
        if (!subscriptions.containsKey(url)) {
            downloader.bind(context, 0, null, downloadModel(model))
        }
        downloader.action(url, model.cid, 2, null, null)
    }

    override fun cancelDxppAd(model: AdSiteDxppModel) {
        model.downloadUrl?.let { downloader.cancel(it, true) }
    }

    override fun openAdLandPageLinks(context: Activity?, model: AdSiteOpenModel, listener: AdSiteOpenListener) {
        // With no data JSON only the schema is tried. Otherwise openUrl is tried first, then
        // webUrl wrapped in the web-page route. optString gives "" for a missing key, and an empty
        // webUrl becomes null.
        val data = model.getDataJson()
        val links = if (data == null) {
            listOf(model.schema)
        } else {
            listOf(data.optString("openUrl"), data.optString("webUrl").takeIf { it.isNotEmpty() }?.let { "aweme://webview/?url=" + Uri.encode(it) })
        }
        // With no activity, the manager's own context is used.
        val opener = context ?: this.context
        // any() stops at the first link that opens, so later links are not tried. Null or empty
        // links are skipped, and when none opens the listener hears onFailure.
        if (links.any { !it.isNullOrEmpty() && open(opener, it) }) listener.onSuccess() else listener.onFailure()
    }

    /** Each tracking URL is requested once; its answer is not read. */
    override fun adTrackUrls(urls: List<String>, extraJson: JSONObject) {
        for (url in urls) {
            // Each URL gets its own asynchronous call. Failures are dropped, and each response is
            // closed so its connection is freed.
            http.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) = response.close()
            })
        }
    }

    private fun open(opener: Context, link: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (opener !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // When no installed activity handles the link, this answers false without starting
        // anything.
        if (intent.resolveActivity(opener.packageManager) == null) {
            return false
        }
        opener.startActivity(intent)
        return true
    }

    /**
     * Marks the model as an ad, uses cid as its ad id, and carries the URL, package, app name and
     * icon the downloader shows.
     */
    private fun downloadModel(model: AdSiteDxppModel): DownloadModel = AdDownloadModel.Builder()
        .setIsAd(true).setAdId(model.cid).setLogExtra(model.logExtra).setDownloadUrl(model.downloadUrl)
        .setPackageName(model.packageName).setAppName(model.appName).setAppIcon(model.sourceAvatar).build()

    /** The download's states as the mini app hears them. */
    private class StatusListener(private val listener: AdSiteDxppListener) : DownloadStatusChangeListener {
        override fun onIdle() = listener.onIdle()

        override fun onDownloadStart(model: DownloadModel?, controller: DownloadController?) = listener.onDownloadStart()

        // The listener receives the total and current byte counts; the percent is not passed on.
        override fun onDownloadActive(info: DownloadShortInfo, percent: Int) = listener.onDownloading(info.totalBytes, info.currentBytes)

        override fun onDownloadPaused(info: DownloadShortInfo, percent: Int) = listener.onDownloadPaused(info.totalBytes, info.currentBytes)

        override fun onDownloadFailed(info: DownloadShortInfo?) = listener.onDownloadFailure()

        override fun onDownloadFinished(info: DownloadShortInfo?) = listener.onDownloadFinished()

        override fun onInstalled(info: DownloadShortInfo?) = listener.onInstalled()
    }

    private companion object {
        /**
         * One client is shared by every instance, so tracking requests reuse its connection pool.
         */
        val http = OkHttpClient()
    }
}
