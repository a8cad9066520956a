/*
 * Runs web pages for the container. WebKitApi turns package bundles into WebPackageProviderFactory
 * instances and opens one WebKitSession per page. A session builds its WebView lazily in
 * onSessionReady, once a Context is in the context container. It gathers each package factory's
 * delegates, builds the view with its clients and JS bridge, registers the bridge and a callback
 * sender in the container, and then attaches plugins and bridge sides. loadUri passes the parsed
 * parameters to the bridge sides before it loads the URL. onFailure destroys the view, so a later
 * onSessionReady builds a new one.
 */
package com.bytedance.ies.bullet.kit.web

import com.ss.android.ugc.aweme.crossplatform.platform.webview.PopupBlockingChromeClient
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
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
import com.bytedance.ies.bullet.core.kit.Provider
import com.bytedance.ies.bullet.core.kit.ProviderEntry
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.kit.web.stub.BaseWebKitProvider
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.bytedance.ies.web.jsbridge.JsBridgeCallback
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.UriMismatchException
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.monitor.BaseMonitor
import com.bytedance.ies.bullet.core.monitor.Monitor
import com.bytedance.ies.bullet.ui.common.component.BaseViewComponent
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.fe.method.upload.UploadImageMethod
import com.ss.android.ugc.aweme.share.fe.method.ShareAwemeBridge
import com.ss.android.ugc.aweme.web.jsbridge.ShareBridgeRequest
import com.ss.android.ugc.aweme.web.jsbridge.SubmitResultCallback
import com.ss.android.ugc.aweme.web.jsbridge.ZmCertJsModule
import org.json.JSONObject
import java.lang.ref.WeakReference

/** The web kit's API, as the app's services name it. */
interface IWebKitApi : Kit<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>

/**
 * The web kit: opens http(s), file and about pages in Android's WebView.
 */
class WebKitApi : IWebKitApi {
    override val kitType: KitType = KitType.WEB

    /**
     * A bundle that does not implement the web package interface yields null, so bundles meant for
     * other kits are skipped.
     */
    override fun convertToPackageProviderFactory(bundle: Any): IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider>? =
        (bundle as? com.bytedance.ies.bullet.kit.web.a.g)?.let { WebPackageProviderFactory(it) }

    /**
     * The web kit takes no global settings, so this is null for every bundle.
     */
    override fun convertToGlobalSettingsProvider(bundle: Any): KitGlobalSettingsProvider? = null

    /**
     * Each call builds a fresh session; sessions share only the kit API passed as this.
     */
    override fun createSession(sessionInfo: SessionInfo, packageNames: List<String>, config: BulletConfig, providerFactory: ContextContainer): Session =
        WebKitSession(this, sessionInfo, packageNames, config, providerFactory)
}

/**
 * A package bundle's parts for the web kit: the init provider of its web kit provider parses the
 * page's parameters; delegates() registers the package's UI (its provideUi, else e()) with the
 * page's context and gives the package's web delegates.
 */
class WebPackageProviderFactory(val bundle: com.bytedance.ies.bullet.kit.web.a.g) :
    IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider> {
    /**
     * Page parameters come only from a package whose web provider is a BaseWebKitProvider. By
     * default createWebProvider is the package's settings cast to WebKitProvider, so a package
     * with neither yields null params.
     */
    override fun createProvider(providerFactory: ContextContainer): Provider<Any> = object : Provider<Any> {
        override fun createParams(providerFactory: ContextContainer): UriProvider? =
            (bundle.createWebProvider(providerFactory) as? BaseWebKitProvider)?.createInitProvider(providerFactory)
    }

    override fun createProviderEntry(providerFactory: ContextContainer): ProviderEntry<Any>? = null

    /**
     * The UI is registered only when the bundle is also a provider host; provideUi wins over e().
     * The package's web delegates, f(), are returned either way.
     */
    fun delegates(providerFactory: ContextContainer): h? {
        (bundle as? com.bytedance.ies.bullet.provider.b)?.let { host ->
            (host.provideUi(providerFactory) ?: host.e(providerFactory))?.let { ui ->
                providerFactory.registerValue(com.bytedance.ies.bullet.ui.common.b.b::class.java, ui)
                // The same UI is registered a second time under LoaderCallback when it implements
                // that interface, so lookups by either type find it.
                if (ui is LoaderCallback) providerFactory.registerValue(LoaderCallback::class.java, ui)
            }
        }
        return bundle.f(providerFactory)
    }
}

/**
 * One web page. The WebView's callbacks go on to the WebKitProvider registered in the context;
 * a callback that its client leaves unimplemented (BulletError) gets WebView's default. The
 * page's JS bridge calls go to the session's bridge registry, and each answer back to the page.
 * The page's packages' web delegates hear the callbacks too (their modules), get the web view and
 * the parsed parameters (their bridge sides) and add their plugins to the page.
 */
class WebKitSession(
    kitApi: KitApi<*, *, *, *>,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    config: BulletConfig,
    providerFactory: ContextContainer
) : BaseViewComponent<WebView>(kitApi, sessionInfo, packageNames, config, providerFactory), KitContainerApi {
    /**
     * Null until onSessionReady finds a Context, and null again after onFailure.
     */
    var webView: WebView? = null
        private set

    /**
     * Looked up on each access, so a WebKitProvider registered after the view is built is still
     * seen; it may be null.
     */
    private val provider: WebKitProvider? get() = providerFactory.getInstance(WebKitProvider::class.java)

    /**
     * Keeps the config because onSessionReady reads kitFactory and kitFactories from it.
     */
    private val config = config

    /** The modules (WebViewClient callbacks) and bridge sides of the page's packages' web delegates. */
    private var modules: List<BulletWebParams> = emptyList()
    private var bridgeSides: List<f> = emptyList()

    /**
     * Runs call on every module in list order. A BulletError in one module is swallowed so later
     * modules still run, but any other exception stops the loop and propagates.
     */
    private fun modules(call: (BulletWebParams) -> Unit) = modules.forEach { orDefault(Unit) { call(it) } }

    /**
     * Returns default both when call yields null and when it throws BulletError. For example, with
     * no provider registered, shouldOverrideUrlLoading gets null and so returns false, and WebView
     * loads the URL itself.
     */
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

    /**
     * Any provider update retries the build, which matters when the Context arrives after the
     * session starts.
     */
    override fun onProvidersUpdated() = onSessionReady()

    override fun onSessionReady() {
        // Makes the build happen only once, so repeated ready or update calls do not stack views,
        // bridges or plugins.
        if (webView != null) return
        // Without a Context nothing is built and modules stay empty; loadUri then rejects.
        val context = providerFactory.getInstance(Context::class.java) ?: return
        // The default package's delegates first, then the named packages'.
        val delegates = (listOfNotNull(config.kitFactory) + config.kitFactories)
            .mapNotNull { (it as? WebPackageProviderFactory)?.delegates(providerFactory) }
        // Delegates that return null for a part are dropped, so modules and bridgeSides can be
        // shorter than delegates.
        modules = delegates.mapNotNull { it.a() }
        bridgeSides = delegates.mapNotNull { it.b() }
        webView = BulletWebView(context).apply {
            // The page's JS bridge and the plugins added below need JavaScript turned on.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // The provider's params hear of the start before the package modules do; a
                // BulletError from the provider does not stop the modules from being called.
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    orDefault(Unit) { provider?.getParams()?.onPageStarted(this@WebKitSession, url, favicon) }
                    modules { it.onPageStarted(this@WebKitSession, url, favicon) }
                }

                // Uses the same order as onPageStarted: the provider first, then each module.
                override fun onPageFinished(view: WebView, url: String?) {
                    orDefault(Unit) { provider?.getParams()?.onPageFinished(this@WebKitSession, url) }
                    modules { it.onPageFinished(this@WebKitSession, url) }
                }

                // Only the modules hear of this error; the provider's params are not told.
                @Deprecated("the page's own error, as the modules take it")
                override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                    modules { it.onReceivedError(this@WebKitSession, errorCode, description, failingUrl) }
                }

                // An HTTP error on any resource, such as a 404 image with isForMainFrame false,
                // reaches the modules as onResourceResponse, with status 404 and the reason
                // phrase.
                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    modules {
                        it.onResourceResponse(this@WebKitSession, WebRequest(request.url.toString(), request.method, request.isForMainFrame),
                            WebResponse(errorResponse.statusCode, errorResponse.reasonPhrase))
                    }
                }

                // Only the provider decides, and the modules are not asked; a null provider, null
                // params or a BulletError all give false.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = orDefault(false) {
                    provider?.getParams()?.shouldOverrideUrlLoading(this@WebKitSession,
                        WebRequest(request.url.toString(), request.method, request.isForMainFrame))
                }
            }
            // The chrome client passes on only progress and title; every other chrome callback
            // keeps the base class's behaviour.
            webChromeClient = object : PopupBlockingChromeClient() {
                // The progress value is passed to the provider's chrome client as WebView reports
                // it.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    orDefault(Unit) { provider?.getChromeClient()?.onProgressChanged(this@WebKitSession, newProgress) }
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    orDefault(Unit) { provider?.getChromeClient()?.onReceivedTitle(this@WebKitSession, title) }
                }
            }
            // The bridge is built on this view; a call to a name it does not know falls back to
            // invoke, which routes it to the session's loader.
            jsBridge = JsBridge(this).apply { setFallback { func, params, callbackId -> invoke(this, func, params, callbackId) } }
        }
        jsBridge?.let { bridge ->
            providerFactory.registerValue(JsBridge::class.java, bridge)
            // The app's page bridges: shareAweme, uploadImage, submitResult and the cert module
            ShareAwemeBridge().share(ShareBridgeRequest(context, bridge, WeakReference(context)))
            // Each of these bridges holds the Context through a WeakReference, which does not keep
            // it from being collected.
            bridge.registerJavaMethod(UploadImageMethod.NAME, UploadImageMethod().attach(WeakReference(context)))
            bridge.registerJsCallHandler("submitResult", SubmitResultCallback())
            // The module is registered under the name in its own string resource.
            ZmCertJsModule(WeakReference(context), bridge).let { bridge.registerJsModule(context.getString(it.nameResId), it) }
        }
        providerFactory.registerValue(JsBridgeCallback::class.java, object : JsBridgeCallback {
            // Reads the session's view on each access, so after onFailure it returns null.
            override val webView: WebView? get() = this@WebKitSession.webView

            // Does nothing while jsBridge is null.
            override fun sendCallback(callbackId: String?, data: JSONObject?) {
                jsBridge?.sendCallback(callbackId, data)
            }
        })
        // Plugins and bridge sides are attached only after the view exists; each plugin is added
        // as a JS interface under its map key.
        webView?.let { view ->
            delegates.forEach { d -> d.c()?.a(this)?.forEach { (name, plugin) -> view.addJavascriptInterface(plugin, name) } }
            bridgeSides.forEach { it.a(view) }
        }
    }

    /** A call of the page: an unknown name, or one refused, is answered with code 0 and why. */
    private fun invoke(bridge: JsBridge, func: String, params: JSONObject, callbackId: String) {
        // Answers the page with a JSON object holding code and msg. A null message drops the msg
        // key, because JSONObject.put removes a key when its value is null.
        val fail = { code: Int, message: String? -> bridge.sendCallback(callbackId, JSONObject().put("code", code).put("msg", message)) }
        // With no loader the page gets code 0; a call named foo gets the message "foo not found".
        val loader = currentLoader ?: return fail(0, "$func not found")
        // Success data goes back to the page unchanged, and an error keeps its own code. If the
        // loader rejects the call, the page gets code 0 with the exception's message.
        loader.invokeBridge(func, params, object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) = bridge.sendCallback(callbackId, data)

            override fun onError(code: Int, message: String) {
                fail(code, message)
            }
        }) { fail(0, it.message) }
    }

    /**
     * Needs the view from onSessionReady, so a session that never got a Context rejects here.
     */
    override fun loadUri(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val view = webView ?: return reject(IllegalStateException("no Context to create a WebView for $uri"))
        // Attaches the monitor before reporting the load; the report reaches only a BaseMonitor.
        attachMonitor(uri)
        (activeMonitor as? BaseMonitor)?.onLoadUrl(sessionInfo.sessionId)
        // Bridge sides get the parsed parameters before loadUrl, so they have them by the time the
        // page starts.
        primaryHandler?.let { params -> bridgeSides.forEach { it.b(params) } }
        view.loadUrl(uri.toString())
        // Resolves as soon as loading starts, without waiting for the page to finish.
        resolve(uri)
    }

    /**
     * Gives an empty list before the view exists and a single wrapper afterwards.
     */
    override fun loadComponents(provider: (List<ViewWrapper<WebView>>) -> Unit) {
        provider(listOfNotNull(webView?.let { ViewWrapper(it) }))
    }

    /**
     * Binding, URI changes and package changes need no work here: the view and its delegates are
     * fixed in onSessionReady.
     */
    override fun bindComponent(viewComponent: ViewWrapper<WebView>) {}

    override fun applyUri(uri: Uri, force: Boolean) {}

    override fun applyPackages(packageNames: List<String>, kitPackageRegistryBundle: BulletConfig) {}

    /**
     * The monitor reports for targetUri when one is given, else for uri.
     */
    override fun createMonitor(uri: Uri, targetUri: Uri?): Monitor =
        object : BaseMonitor(targetUri ?: uri, providerFactory, "bullet", "web") {
            override val type: Int = 2
        }

    /**
     * The base class handles the failure first, then the view is destroyed and cleared, which lets
     * onSessionReady build a new one.
     */
    override fun onFailure(e: Throwable?) {
        super.onFailure(e)
        webView?.destroy()
        webView = null
    }

    companion object {
        /**
         * Sets the schemes canHandle accepts; the match is exact against the URI's scheme.
         */
        private val WEB_SCHEMES = setOf("http", "https", "file", "about")
    }
}
