package com.ss.android.ugc.aweme.commercialize.depend

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.bytedance.ies.bullet.core.c.a_2
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.kit.web.m
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.b.b
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.ad.bridge.AdLandingBridge
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.ad.location.LocationModel
import com.ss.android.ugc.aweme.bullet.BulletLoaderFactory
import com.ss.android.ugc.aweme.web.WebOfflineConfig
import com.ss.android.ugc.aweme.commercialize.CommercializeManager
import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.im.service.model.ImShareModel
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * The ad hub's landing-page bridge: what the ad landing pages ask of the app. Links open through
 * the app's routes and web page, deep links in the app that takes them; the page's state (its URL,
 * referer, track and top-bar switches) is kept here for the ad last opened (CommercializeManager).
 * The allowed hosts and blocked URLs are the ad settings' (the hub's comment callback).
 */
class AdCallbackImpl : AdLandingBridge {
    private val app: Context get() = AppContextManager.getApplicationContext()
    private var referer = ""
    private val switches = HashMap<String, Boolean>()

    override val isInAppBrowser: Boolean = true

    override fun bindWebView(context: Context, webView: WebView) = initWebView(webView)

    override fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    override fun runJsCallback(webView: WebView, value: String, callback: () -> Boolean) {
        webView.evaluateJavascript(value) { callback() }
    }

    /** The page that the landing module loads next. */
    override fun loadBulletUrl(params: m, url: String) {
        currentUrl = url
    }

    override fun setTopTitle(loader: b, title: String) {
        (loader.view?.context as? Activity)?.title = title
    }

    override fun setPageTitle(loader: b, title: String) = setTopTitle(loader, title)

    override fun setToolbarVisible(loader: b, visible: Boolean) {
        (loader.view?.context as? Activity)?.actionBar?.let { if (visible) it.show() else it.hide() }
    }

    override fun attachContainer(loader: b, container: BulletContainerView) {
        if (container.parent == null) loader.view?.addView(container)
    }

    override fun detachContainer(loader: b, container: BulletContainerView) {
        loader.view?.removeView(container)
    }

    override fun dismissView(loader: b) {
        loader.view?.visibility = View.GONE
    }

    override fun closeView(loader: b) {
        (loader.view?.context as? Activity)?.finish()
    }

    override fun resetContainer(loader: b, container: BulletContainerView) {
        detachContainer(loader, container)
        attachContainer(loader, container)
    }

    override fun openInternal(url: String) {
        AdBaseHelper.openUrl(app, url, true)
    }

    /** Opens the link in the app's web page under its title (each may be left out). */
    override fun openWebLink(title: String?, url: String?) {
        if (!url.isNullOrEmpty()) AdBaseHelper.openWebUrl(app, url, title)
    }

    override fun reportEvent(event: String, code: Int, type: Int, label: String, extra: String) {
        EventLogger.onEvent(event, linkedMapOf("code" to code.toString(), "type" to type.toString(), "label" to label, "extra" to extra))
    }

    override fun trackAd(label: String, rawAd: AwemeRawAd) {
        AdTrackEventLogger.logTrackUrls(label, rawAd.clickTrackUrlList, rawAd.creativeId, rawAd.logExtra, null)
    }

    override fun reportImpression(event: String, urls: List<String>, id: Long?, label: String, tag: String, extra: String) {
        urls.forEach { AdTrackEventLogger.logTrackUrl(label, it, id ?: 0L, extra, null, mapOf("event" to event, "tag" to tag)) }
    }

    override fun shouldOpenAweme(context: Context, aweme: Aweme): Boolean = !isAdAweme(aweme)

    override fun canOpenUrl(context: Context, url: String): Boolean = AppServices.jumpService().canOpenUrl(url)

    override fun tryOpenApp(context: Context, url: String, packageName: String): Boolean =
        context.packageManager.getLaunchIntentForPackage(packageName) != null && AdBaseHelper.openUrl(context, url, true)

    override fun isAdAweme(aweme: Aweme): Boolean = aweme.isAd() && aweme.awemeRawAd != null

    /** Whether the URL matches the rule (a pattern) or starts with one of the values. */
    override fun matchesRule(url: String, rule: String, values: List<String>): Boolean =
        (rule.isNotEmpty() && Pattern.compile(rule).matcher(url).find()) || values.any { url.startsWith(it) }

    override val landingUrl: String get() = currentAweme.awemeRawAd?.webUrl.orEmpty()
    override val openUrl: String get() = currentAweme.awemeRawAd?.openUrl.orEmpty()

    /** Puts the value (encoded) where the URL holds the back-url placeholder. */
    override fun replaceUrlParam(url: String, value: String): String = url.replace("__back_url__", Uri.encode(value))

    override fun setTrackEnabled(key: String, first: Boolean, second: Boolean) {
        switches["track_$key"] = first && second
    }

    override var currentUrl: String = ""

    override fun encodeUrl(url: String): String = Uri.encode(url)

    override fun isBlocked(url: String): Boolean = AdServiceHub.getInstance().commentCallback?.blockList?.any { url.contains(it) } == true

    override val isWebLoaded: Boolean get() = currentUrl.isNotEmpty()

    override fun removeUrl(url: String) {
        if (currentUrl == url) currentUrl = ""
    }

    override fun loadNativeUrl(url: String) = openInternal(url)

    override fun parseAdType(value: String): Int = value.toIntOrNull() ?: 0

    /** Opens the current page again. */
    override fun refresh() {
        if (currentUrl.isNotEmpty()) openWebLink(null, currentUrl)
    }

    /** The signed-in session's token; no one signs in here. */
    override val schema: String = ""

    /** The allowed hosts of the ad settings, as patterns. */
    override val urlPatterns: List<Pattern>
        get() = allowedHosts.orEmpty().map { Pattern.compile(Pattern.quote(it)) }

    override fun isWhitelisted(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return allowedHosts.orEmpty().any { host == it || host.endsWith(".$it") }
    }

    override fun updateAdState(key: String, first: Boolean, second: Boolean) {
        switches["state_$key"] = first && second
    }

    /** No location is asked for on landing pages. */
    override val landingPageInfo: LocationModel = LocationModel(0.0, 0.0)

    /** The deep link opens its app, else the ad's web page opens; the click is logged either way. */
    override fun openDeepLink(context: Context, uri: Uri, openUrl: String, webUrl: String, webTitle: String, packageName: String,
                              appName: String, source: String, tag: String, extra: JSONObject, label: String) {
        val opened = AdBaseHelper.openUrl(context, uri.toString(), true) || AdBaseHelper.openWebUrl(context, webUrl, webTitle)
        EventLogger.logEvent(context, tag, label, source, 0L, JSONObject(extra.toString()).put("opened", opened))
    }

    override fun showShareDialog(context: Context, view: View, shareModel: ImShareModel) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareModel.title, shareModel.url).joinToString(" "))
        context.startActivity(Intent.createChooser(send, shareModel.title).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun updateTopBar(key: String, first: Boolean, second: Boolean) {
        switches["top_$key"] = first && second
    }

    /** What landing pages load with: the loader of the app's offline (Gecko) packages. */
    override fun createKitView(application: Application, key: String): a_2 =
        BulletLoaderFactory(application, WebOfflineConfig.getInstance())

    override fun openLanding(activity: Activity) {
        AdBaseHelper.tryOpenLandingPage(activity, currentAweme, 0)
    }

    override fun openUrl(activity: Activity, url: String) {
        if (url.startsWith("http")) AdBaseHelper.openWebUrl(activity, url, null) else AdBaseHelper.openUrl(activity, url, false)
    }

    /** The host adds no bridges of its own to landing pages. */
    override fun getPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f> = emptyList()

    override fun getFallbackPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f> = emptyList()

    override fun getExtraPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f> = emptyList()

    override fun setReferer(referer: String) {
        this.referer = referer
    }

    /** The URL with the page's referer and type. */
    override fun buildUrl(url: String, type: Int): String = Uri.parse(url).buildUpon()
        .appendQueryParameter("referer", referer).appendQueryParameter("type", type.toString()).build().toString()

    override fun getLoaderParams(loader: b): Map<String, Any?> = mapOf("url" to currentUrl, "referer" to referer)

    override fun release() {
        currentUrl = ""
        switches.clear()
    }

    override val currentAweme: Aweme get() = CommercializeManager.getInstance().currentAweme ?: Aweme()

    /** The ad's cards by their slot: 1 feed, 2 detail, 3 comment. */
    override val feedCard: CardStruct? get() = currentAweme.awemeRawAd?.cardInfos?.get("1")
    override val detailCard: CardStruct? get() = currentAweme.awemeRawAd?.cardInfos?.get("2")
    override val commentCard: CardStruct? get() = currentAweme.awemeRawAd?.cardInfos?.get("3")

    override val queryParams: Map<String, String>?
        get() = if (currentUrl.isEmpty()) null else Uri.parse(currentUrl).let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() } }

    override val allowedHosts: List<String>? get() = AdServiceHub.getInstance().commentCallback?.whiteList

    /** The view of a page's loader, where the page has one. */
    private val b.view: android.view.ViewGroup? get() = (this as? LoaderCallback)?.container
}
