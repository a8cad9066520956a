package com.bytedance.ies.bullet.kit.lynx

import android.content.Context
import android.net.Uri
import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.Kit
import com.bytedance.ies.bullet.core.kit.KitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.KitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitType
import com.bytedance.ies.bullet.core.kit.Provider
import com.bytedance.ies.bullet.core.kit.ProviderEntry
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.UriMismatchException
import com.bytedance.ies.bullet.core.monitor.BaseMonitor
import com.bytedance.ies.bullet.core.monitor.Monitor
import com.bytedance.ies.bullet.core.resource.ResourceLoader
import com.bytedance.ies.bullet.ui.common.component.BaseViewComponent
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.bullet.core.kit.BulletDelegate
import com.bytedance.ies.bullet.core.kit.BulletInstance
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.behavior.Behavior
import java.io.IOException

/**
 * The Bullet core's Lynx kit: opens Lynx pages (aweme://lynxview/?channel=..&bundle=.., lynx://...)
 * in the Lynx engine's LynxView, built with the element behaviours of the page's packages' Lynx
 * delegates (a package's h(), its behaviour provider); their page listeners hear of the page's
 * events and their Bullet delegates of its life.
 */
class LynxKit : ILynxKitApi, Kit<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider> {
    override val kitType: KitType = KitType.LYNX

    override val kitInfo: KitInfo? = KitInfo(null)

    override fun convertToPackageProviderFactory(bundle: Any): IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider>? =
        (bundle as? com.bytedance.ies.bullet.kit.lynx.d.c)?.let { LynxPackageProviderFactory(it) }

    override fun convertToGlobalSettingsProvider(bundle: Any): KitGlobalSettingsProvider? = null

    override fun createSession(sessionInfo: SessionInfo, packageNames: List<String>, config: BulletConfig, providerFactory: ContextContainer): Session =
        LynxKitSession(this, sessionInfo, packageNames, config, providerFactory)
}

/** A package bundle's parts for the Lynx kit: its Lynx delegates. */
class LynxPackageProviderFactory(val bundle: com.bytedance.ies.bullet.kit.lynx.d.c) :
    IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider> {
    override fun createProvider(providerFactory: ContextContainer): Provider<Any>? = null

    override fun createProviderEntry(providerFactory: ContextContainer): ProviderEntry<Any>? = null
}

/**
 * One Lynx page: its LynxView, with the behaviours of its packages, renders the page's template (an
 * aweme://lynxview page's is its bundle in its channel's offline package, from the container's resource
 * loader, once the view is bound; a page that isn't on the device fails its load); the packages' page
 * listeners and Bullet delegates see it as their instance, and events sent to it go to the page as
 * global events.
 */
class LynxKitSession(
    kitApi: LynxKit,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    config: BulletConfig,
    providerFactory: ContextContainer
) : BaseViewComponent<LynxView>(kitApi, sessionInfo, packageNames, config, providerFactory), LynxPageInstance, BulletInstance {
    private val config = config
    private var pageListeners: List<LynxPageListener> = emptyList()
    private var delegates: List<BulletDelegate> = emptyList()
    /** An aweme://lynxview page and its template, which renders once the page's view is bound. */
    private var template: Pair<Uri, ByteArray>? = null

    override val sessionId: String get() = sessionInfo.sessionId

    override val contextContainer: ContextContainer get() = providerFactory

    override val viewWrappers: List<ViewWrapper<*>> get() = components

    var lynxView: LynxView? = null
        private set

    /** The element behaviours (tag name to element) that the page's view was built with. */
    var behaviors: List<Behavior> = emptyList()
        private set

    override fun onProvidersUpdated() = onSessionReady()

    override fun onSessionReady() {
        if (lynxView != null) return
        val context = providerFactory.getInstance(Context::class.java) ?: return
        val providers = (listOfNotNull(config.kitFactory) + config.kitFactories)
            .mapNotNull { (it as? LynxPackageProviderFactory)?.bundle?.h(providerFactory) }
        behaviors = providers.flatMap { it.createBehaviorProvider(providerFactory)?.getBehaviors().orEmpty() }
        pageListeners = providers.mapNotNull { it.createPageListener(providerFactory) }
        delegates = providers.mapNotNull { it.createBulletDelegate(providerFactory) }
        lynxView = LynxViewBuilder().addBehaviors(behaviors).build(context).apply {
            addLynxViewClient(object : LynxViewClient() {
                override fun onFirstScreen() = pageListeners.forEach { it.onFirstScreen(this@LynxKitSession) }

                override fun onLoadSuccess() = pageListeners.forEach { it.onPageReady(this@LynxKitSession) }
            })
        }
        delegates.forEach { it.bind(this) }
    }

    /** An event for the page (a broadcast of another page, its debug data ...): a global event of its JS. */
    override fun onEvent(event: BridgeEvent) {
        lynxView?.sendGlobalEvent(event.getName(), JavaOnlyArray().apply { add(event.getParams()) })
    }

    override fun canHandle(uri: Uri, reject: (Throwable) -> Unit): Boolean {
        if (uri.scheme == "lynx" || (uri.scheme == "aweme" && uri.host == "lynxview")) return true
        reject(UriMismatchException(kitApi, uri))
        return false
    }

    override fun loadUri(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val view = lynxView ?: return reject(IllegalStateException("no Context to create a LynxView for $uri"))
        val loader = providerFactory.getInstance(ResourceLoader::class.java)
        template = if (uri.host == "lynxview" && loader != null) {
            try {
                uri to loader.load(uri.getQueryParameter("channel").orEmpty(), uri.getQueryParameter("bundle").orEmpty())
            } catch (e: IOException) {
                return reject(e)
            }
        } else null
        attachMonitor(uri)
        delegates.forEach { it.load(this, uri) }
        pageListeners.forEach { it.onLoadStart(this) }
        if (template == null) view.renderTemplateUrl(uri.toString(), "{}")
        resolve(uri)
    }

    override fun loadComponents(provider: (List<ViewWrapper<LynxView>>) -> Unit) {
        provider(listOfNotNull(lynxView?.let { ViewWrapper(it) }))
    }

    override fun bindComponent(viewComponent: ViewWrapper<LynxView>) {
        template?.let { (page, bytes) -> viewComponent.view.renderTemplateWithBaseUrl(bytes, "{}", page.toString()) }
    }

    override fun applyUri(uri: Uri, force: Boolean) {}

    override fun applyPackages(packageNames: List<String>, kitPackageRegistryBundle: BulletConfig) {}

    override fun createMonitor(uri: Uri, targetUri: Uri?): Monitor =
        object : BaseMonitor(targetUri ?: uri, providerFactory, "bullet", "lynx") {
            override val type: Int = 1
        }

    override fun onFailure(e: Throwable?) {
        super.onFailure(e)
        delegates.forEach { it.unbind(this, e) }
        if (lynxView != null) pageListeners.forEach { it.onPageDestroy(this) }
        lynxView?.destroy()
        lynxView = null
    }
}
