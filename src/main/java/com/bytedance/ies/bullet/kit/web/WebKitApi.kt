package com.bytedance.ies.bullet.kit.web

import com.ss.android.ugc.aweme.crossplatform.platform.webview.PopupBlockingChromeClient
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.BulletError
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.Kit
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.KitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitType
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.UriMismatchException
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.monitor.BaseMonitor
import com.bytedance.ies.bullet.core.monitor.Monitor
import com.bytedance.ies.bullet.ui.common.component.BaseViewComponent
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.web.jsbridge.JsBridge
import org.json.JSONObject

/** The web kit's API, as the app's services name it. */
interface IWebKitApi : Kit<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>

/**
 * The web kit: opens http(s), file and about pages in Android's WebView.
 */
class WebKitApi : IWebKitApi {
    override val kitType: KitType = KitType.WEB

    override fun convertToPackageProviderFactory(bundle: Any): IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider>? = null

    override fun convertToGlobalSettingsProvider(bundle: Any): KitGlobalSettingsProvider? = null

    override fun createSession(sessionInfo: SessionInfo, packageNames: List<String>, config: BulletConfig, providerFactory: ContextContainer): Session =
        WebKitSession(this, sessionInfo, packageNames, config, providerFactory)
}

/**
 * One web page. The WebView's callbacks go on to the WebKitProvider registered in the context;
 * a callback that its client leaves unimplemented (BulletError) gets WebView's default. The
 * page's JS bridge calls go to the session's bridge registry, and each answer back to the page.
 */
class WebKitSession(
    kitApi: KitApi<*, *, *, *>,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    config: BulletConfig,
    providerFactory: ContextContainer
) : BaseViewComponent<WebView>(kitApi, sessionInfo, packageNames, config, providerFactory), KitContainerApi {
    var webView: WebView? = null
        private set

    private val provider: WebKitProvider? get() = providerFactory.getInstance(WebKitProvider::class.java)

    private inline fun <T> orDefault(default: T, call: () -> T?): T = try {
        call() ?: default
    } catch (e: BulletError) {
        default
    }

    override fun canHandle(uri: Uri, reject: (Throwable) -> Unit): Boolean {
        if (uri.scheme in WEB_SCHEMES) return true
        reject(UriMismatchException(kitApi, uri))
        return false
    }

    /** The page's JS bridge, made with its WebView before the bridges are built. */
    var jsBridge: JsBridge? = null
        private set

    override fun onProvidersUpdated() = onSessionReady()

    override fun onSessionReady() {
        if (webView != null) return
        val context = providerFactory.getInstance(Context::class.java) ?: return
        webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    orDefault(Unit) { provider?.getParams()?.onPageStarted(this@WebKitSession, url, favicon) }
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    orDefault(Unit) { provider?.getParams()?.onPageFinished(this@WebKitSession, url) }
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = orDefault(false) {
                    provider?.getParams()?.shouldOverrideUrlLoading(this@WebKitSession,
                        WebRequest(request.url.toString(), request.method, request.isForMainFrame))
                }
            }
            webChromeClient = object : PopupBlockingChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    orDefault(Unit) { provider?.getChromeClient()?.onProgressChanged(this@WebKitSession, newProgress) }
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    orDefault(Unit) { provider?.getChromeClient()?.onReceivedTitle(this@WebKitSession, title) }
                }
            }
            jsBridge = JsBridge(this).apply { setFallback { func, params, callbackId -> invoke(this, func, params, callbackId) } }
        }
        jsBridge?.let { providerFactory.registerValue(JsBridge::class.java, it) }
    }

    /** A call of the page: an unknown name, or one refused, is answered with code 0 and why. */
    private fun invoke(bridge: JsBridge, func: String, params: JSONObject, callbackId: String) {
        val fail = { code: Int, message: String? -> bridge.sendCallback(callbackId, JSONObject().put("code", code).put("msg", message)) }
        val loader = currentLoader ?: return fail(0, "$func not found")
        loader.invokeBridge(func, params, object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) = bridge.sendCallback(callbackId, data)

            override fun onError(code: Int, message: String) {
                fail(code, message)
            }
        }) { fail(0, it.message) }
    }

    override fun loadUri(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val view = webView ?: return reject(IllegalStateException("no Context to create a WebView for $uri"))
        attachMonitor(uri)
        (activeMonitor as? BaseMonitor)?.onLoadUrl(sessionInfo.sessionId)
        view.loadUrl(uri.toString())
        resolve(uri)
    }

    override fun loadComponents(provider: (List<ViewWrapper<WebView>>) -> Unit) {
        provider(listOfNotNull(webView?.let { ViewWrapper(it) }))
    }

    override fun bindComponent(viewComponent: ViewWrapper<WebView>) {}

    override fun applyUri(uri: Uri, force: Boolean) {}

    override fun applyPackages(packageNames: List<String>, kitPackageRegistryBundle: BulletConfig) {}

    override fun createMonitor(uri: Uri, targetUri: Uri?): Monitor =
        object : BaseMonitor(targetUri ?: uri, providerFactory, "bullet", "web") {
            override val type: Int = 2
        }

    override fun onFailure(e: Throwable?) {
        super.onFailure(e)
        webView?.destroy()
        webView = null
    }

    companion object {
        private val WEB_SCHEMES = setOf("http", "https", "file", "about")
    }
}
