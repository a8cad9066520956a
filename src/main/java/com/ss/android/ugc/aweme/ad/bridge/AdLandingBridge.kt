/*
 * Declares what the ad landing-page code asks of its host: binding and loading web views,
 * controlling loaders and containers, reporting events and impressions, checking and rewriting
 * URLs, and opening apps and deep links. It also covers supplying plugins and reading the current
 * ad state. It holds no state and no default bodies, so all behavior comes from the
 * implementation. Its read-only properties may be computed on each read or stored.
 */
package com.ss.android.ugc.aweme.ad.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.bytedance.ies.bullet.core.c.a_2
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.kit.web.m
import com.ss.android.ugc.aweme.ad.location.LocationModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.CardStruct
import com.ss.android.ugc.aweme.im.service.model.ImShareModel
import org.json.JSONObject
import java.util.regex.Pattern

interface AdLandingBridge {
    val isInAppBrowser: Boolean

    fun bindWebView(
        context: Context,
        webView: WebView
    )

    fun initWebView(webView: WebView)

    fun runJsCallback(
        webView: WebView,
        value: String,
        callback: () -> Boolean
    )

    fun loadBulletUrl(params: m, url: String)

    /**
     * This method and the loader methods after it take the same loader type, so one loader
     * instance serves as the handle for title, toolbar, container and closing calls.
     */
    fun setTopTitle(loader: com.bytedance.ies.bullet.ui.common.b.b, title: String)

    fun setPageTitle(loader: com.bytedance.ies.bullet.ui.common.b.b, title: String)

    fun setToolbarVisible(loader: com.bytedance.ies.bullet.ui.common.b.b, visible: Boolean)

    /**
     * attachContainer, detachContainer and resetContainer share one signature: a loader plus a
     * container.
     */
    fun attachContainer(
        loader: com.bytedance.ies.bullet.ui.common.b.b,
        container: com.bytedance.ies.bullet.ui.common.view.d
    )

    fun detachContainer(
        loader: com.bytedance.ies.bullet.ui.common.b.b,
        container: com.bytedance.ies.bullet.ui.common.view.d
    )

    fun dismissView(loader: com.bytedance.ies.bullet.ui.common.b.b)

    fun closeView(loader: com.bytedance.ies.bullet.ui.common.b.b)

    fun resetContainer(
        loader: com.bytedance.ies.bullet.ui.common.b.b,
        container: com.bytedance.ies.bullet.ui.common.view.d
    )

    fun openInternal(url: String)

    fun openWebLink(title: String?, url: String?)

    fun reportEvent(event: String, code: Int, type: Int, label: String, extra: String)

    fun trackAd(label: String, rawAd: AwemeRawAd)

    /**
     * The id is nullable, so impressions can be reported without one. The URL list may also be
     * passed empty, as the type allows.
     */
    fun reportImpression(
        event: String,
        urls: List<String>,
        id: Long?,
        label: String,
        tag: String,
        extra: String
    )

    fun shouldOpenAweme(context: Context, aweme: Aweme): Boolean

    fun canOpenUrl(context: Context, url: String): Boolean

    fun tryOpenApp(context: Context, url: String, packageName: String): Boolean

    fun isAdAweme(aweme: Aweme): Boolean

    fun matchesRule(url: String, rule: String, values: List<String>): Boolean

    /**
     * openUrl exists both as this property and as the openUrl(Activity, String) function below.
     * Kotlin allows this because the property compiles to a getOpenUrl getter.
     */
    val landingUrl: String
    val openUrl: String

    fun replaceUrlParam(url: String, value: String): String

    /**
     * setTrackEnabled, updateAdState and updateTopBar share the same shape: a String key followed
     * by two Boolean flags.
     */
    fun setTrackEnabled(key: String, first: Boolean, second: Boolean)

    val currentUrl: String

    fun encodeUrl(url: String): String

    fun isBlocked(url: String): Boolean

    val isWebLoaded: Boolean

    fun removeUrl(url: String)

    fun loadNativeUrl(url: String)

    fun parseAdType(value: String): Int

    fun refresh()

    val schema: String

    val urlPatterns: List<Pattern>

    fun isWhitelisted(url: String): Boolean

    fun updateAdState(key: String, first: Boolean, second: Boolean)

    val landingPageInfo: LocationModel

    /**
     * Takes eleven arguments, and none of them is nullable. Callers must therefore pass empty
     * strings or an empty JSONObject, not null, when a value such as appName is absent.
     */
    fun openDeepLink(
        context: Context,
        uri: Uri,
        openUrl: String,
        webUrl: String,
        webTitle: String,
        packageName: String,
        appName: String,
        source: String,
        tag: String,
        extra: JSONObject,
        label: String
    )

    fun showShareDialog(context: Context, view: View, shareModel: ImShareModel)

    fun updateTopBar(key: String, first: Boolean, second: Boolean)

    fun createKitView(application: Application, key: String): a_2

    fun openLanding(activity: Activity)

    fun openUrl(activity: Activity, url: String)

    /**
     * The three plugin lookups take the same container parameter and return lists of the same
     * element type, and any of them may return an empty list.
     */
    fun getPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f>

    fun getFallbackPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f>

    fun getExtraPlugins(container: com.bytedance.ies.bullet.core.g.a.b): List<f>

    fun setReferer(referer: String)

    fun buildUrl(url: String, type: Int): String

    fun getLoaderParams(loader: com.bytedance.ies.bullet.ui.common.b.b): Map<String, Any?>

    fun release()
    /**
     * currentAweme is non-null. The three card properties, queryParams and allowedHosts below are
     * nullable and must be null-checked by callers.
     */
    val currentAweme: Aweme
    val feedCard: CardStruct?
    val detailCard: CardStruct?
    val commentCard: CardStruct?

    val queryParams: Map<String, String>?

    val allowedHosts: List<String>?
}
