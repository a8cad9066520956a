/*
 * Runs one kit session: it builds providers, listeners and a bridge loader from a BulletConfig,
 * passes each requested Uri through listener interceptors, and loads and dispatches the result.
 * start() calls reloadPackages, then onSessionReady, then tells listeners the session has started.
 * process() runs the interceptors in a TerminalProcessorChain and hands their output to
 * resolveUri. resolveUri parses the Bundle and the Uri into the primary handler and the extra
 * handlers, then calls loadUri only if canHandle agrees. On success, the caller's resolve runs and
 * then dispatchUri. The monitor set by attachMonitor is finished on a failure or when the watched
 * view detaches.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.Interceptor
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.BulletError
import com.bytedance.ies.bullet.core.kit.bridge.BridgeRegistry
import com.bytedance.ies.bullet.core.kit.bridge.NamedScope
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory
import com.bytedance.ies.bullet.core.monitor.Monitor
import com.bytedance.ies.bullet.core.monitor.MonitorTracker
import com.bytedance.ies.bullet.core.monitor.SessionMonitor
import com.bytedance.ies.bullet.core.params.BundleProvider
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.processor.PartialProcessor
import com.bytedance.ies.bullet.core.processor.TerminalProcessorChain
import com.bytedance.ies.bullet.core.reporter.Reporter
import com.bytedance.ies.bullet.core.reporter.ReporterProvider

/**
 * 职责：作为一个事件订阅者，竟最终的渲染事件分发给感兴趣的事件监听器
 *
 * Responsibilities: Acts as an event subscriber, dispatching terminal rendering events to interested event listeners.
 */
abstract class BaseSession(final override val kitApi: KitApi<*, *, *, *>,
                           final override val sessionInfo: SessionInfo,
                           packageNames: List<String>,
                           kitPackageRegistryBundle: BulletConfig,
                           final override val providerFactory: ContextContainer) : Session {
    /**
     * 生命周期事件监听器集合
     *
     * Lifecycle event listener collection
     */
    @JvmField
    val listeners = mutableListOf<Listener>()

    /**
     * Starts true and is set to false only by updatePackages, so it tells whether the packages
     * have been replaced since construction.
     */
    @JvmField
    var initial = true
    /**
     * Set by attachMonitor and cleared by releaseMonitor; other code reads it through
     * activeMonitor.
     */
    @JvmField
    var monitor: Monitor? = null

    /**
     * 全局生命周期事件监听器
     *
     * Global lifecycle event listener
     */
    @JvmField
    var globalListener: Listener? = null

    /**
     * Session所属容器的包名集合
     *
     * The set of package names in the container to which the session belongs
     */
    final override val packageNames = mutableListOf<String>()

    /**
     * 当初当前SESSION承载Page的URI。
     *
     * Originally, the URI of the Page carried by the session.
     */
    final override var uri: Uri? = null
        private set
    /**
     * The config last applied by reloadPackages; start reloads from it, and resolveUri reads its
     * extraParamsProviders.
     */
    private var registryBundle: BulletConfig = kitPackageRegistryBundle
    /**
     * Built from kitFactory; resolveUri uses it only when providers is empty.
     */
    var rootProvider: Provider<Any>? = null
        private set
    /**
     * Entry created by kitFactory; the listener it creates becomes globalListener.
     */
    var currentProvider: ProviderEntry<Any>? = null
        private set
    /**
     * Filled from kitFactories in their order; resolveUri takes the first one as the parameter
     * source.
     */
    val providers = mutableListOf<Provider<Any>>()
    val providerList = mutableListOf<ProviderEntry<Any>>()
    /**
     * A BridgeRegistry: the first factory registered becomes this loader, and later ones are
     * merged into it.
     */
    var currentLoader: NamedScope? = null
        private set
    final override var primaryHandler: UriProvider? = null
        private set
    /**
     * Rebuilt from the config's extraParamsProviders on every resolveUri call.
     */
    private val handlers = mutableListOf<UriProvider>()
    private var started = false

    /**
     * Copies the package names and registers this session in the container under the Session key.
     */
    init {
        this.packageNames.clear()
        this.packageNames.addAll(packageNames)
        providerFactory.registerInstance(Session::class.java, this)
    }

    /**
     * Forwards attach and detach events to the active monitor; on detach it finishes the monitor
     * and removes itself from the view.
     */
    class SessionAttachListener(private val session: BaseSession) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            session.activeMonitor?.onViewAttached(v)
        }

        override fun onViewDetachedFromWindow(v: View) {
            session.activeMonitor?.onViewDetached(v)
            session.releaseMonitor()
            v.removeOnAttachStateChangeListener(this)
        }
    }

    final override val activeMonitor: Monitor?
        get() = monitor

    final override val isStarted: Boolean
        get() = started

    final override val kitType: KitType
        get() = kitApi.kitType

    /**
     * Searches a copy of handlers and returns the first whose class is a subtype of type, in
     * extraParamsProviders order; returns null when none match.
     */
    final override fun <T : UriProvider> findHandler(type: Class<T>): T? {
        return handlers.toList().firstOrNull { type.isAssignableFrom(it::class.java) } as? T
    }

    /**
     * Gates loading in resolveUri: when it returns false, loadUri is never called, and reject is
     * passed in so the reason can be reported.
     */
    abstract fun canHandle(uri: Uri, reject: (Throwable) -> Unit): Boolean
    /**
     * 至终渲染出的URI。
     *
     * The URI at the end of rendering.
     *
     * @param uri  URI对象
     *             URI object
     */
    fun dispatchUri(uri: Uri) {
        // A BulletError thrown by one listener is swallowed so that the rest, and then the global
        // listener, are still notified; other exceptions propagate.
        applyUri(uri, false)
        listeners.forEach {
            try {
                it.onUriLoaded(this, uri)
            } catch (e: BulletError) {
            }
        }
        try {
            globalListener?.onUriLoaded(this, uri)
        } catch (e: BulletError) {
        }
    }

    /**
     * Package names are replaced before applyPackages runs, and reloadPackages then rebuilds
     * providers and listeners for the new set.
     */
    final override fun updatePackages(newPackageNames: List<String>, newRegistryBundle: BulletConfig) {
        initial = false
        packageNames.clear()
        packageNames.addAll(newPackageNames)
        applyPackages(newPackageNames, newRegistryBundle)
        reloadPackages(newPackageNames, newRegistryBundle)
    }

    /**
     * 应用到实际渲染
     *
     * Apply to actual rendering
     *
     * @param uri  URI对象
     *             URI object
     * @param force 是否强制向下传递URI，此参数只应由尾handler传递
     *              Whether to force the URI down. This parameter should be passed only by the end handler.
     */
    abstract fun applyUri(uri: Uri, force: Boolean)
    abstract fun loadUri(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit)
    final override fun process(input: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val uri = input
        // Stores the requested input; an interceptor may rewrite the Uri that is later loaded and
        // dispatched.
        this.uri = uri
        // Interceptors run in listener order with the global listener last. A BulletError thrown
        // by one is passed to reject.
        val chain = mutableListOf<PartialProcessor<Uri>>().apply {
            listeners.forEach {
                add(object : PartialProcessor<Uri> {
                    override fun process(input: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
                        try {
                            it.interceptUri(this@BaseSession, input, resolve, reject)
                        } catch (e: BulletError) {
                            reject(e)
                        }
                    }
                })
            }
            globalListener?.let {
                add(object : PartialProcessor<Uri> {
                    override fun process(input: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
                        try {
                            it.interceptUri(this@BaseSession, input, resolve, reject)
                        } catch (e: BulletError) {
                            reject(e)
                        }
                    }
                })
            }
        }.takeIf {
            // With no listeners and no global listener, chain is null and resolveUri runs
            // directly; two listeners plus a global listener give a chain of three processors.
            it.isNotEmpty()
        }?.let {
            TerminalProcessorChain(it)
        }
        if (chain == null) resolveUri(uri, resolve, reject) else chain.process(uri, {
            resolveUri(it, resolve, reject)
        }, reject)
    }

    fun resolveUri(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val bundleProvider = providerFactory.getInstance(BundleProvider::class.java)
        // The first provider, or else rootProvider, creates the params; if both are null or
        // createParams returns null, primaryHandler is null and only the extra handlers parse.
        primaryHandler = (providers.firstOrNull() ?: rootProvider)?.let { handler ->
            handler.createParams(providerFactory)?.also { route ->
                val interceptorOpt = findInterceptor()?.let {
                    // UriParserInterceptor is installed only when an Interceptor is registered and
                    // enabled.
                    if (it.enabled) it else null
                }
                if (interceptorOpt != null) {
                    route.parserInterceptors[Uri::class.java] = UriParserInterceptor
                }
            }
        }
        handlers.clear()
        registryBundle.extraParamsProviders.forEach {
            handlers.addAll(it.invoke(this@BaseSession.providerFactory))
        }
        // The Bundle is parsed before the Uri for the primary handler and each extra handler; when
        // no BundleProvider exists, only the Uri is parsed.
        val bundle = bundleProvider?.provideBundle() as? Bundle
        primaryHandler?.run {
            bundle?.let {
                parse(Bundle::class.java, it, this@BaseSession.providerFactory)
            }
            parse(Uri::class.java, uri, this@BaseSession.providerFactory)
        }
        handlers.forEach {
            bundle?.let { bd ->
                it.parse(Bundle::class.java, bd, this@BaseSession.providerFactory)
            }
            it.parse(Uri::class.java, uri, this@BaseSession.providerFactory)
        }
        // Deferred so it runs only when canHandle passes; onParamsParsed fires before loading, and
        // on success the caller's resolve runs before dispatchUri.
        val handle = {
            primaryHandler?.let {
                bundleProvider?.onParamsParsed(this, uri, it)
            }
            loadUri(uri, { target ->
                resolve(target)
                dispatchUri(target)
            }, reject)
        }
        if (canHandle(uri, reject)) handle()
    }

    /**
     * Marks the session stopped, releases the bridge loader without clearing the field, runs
     * onFailure, then notifies listeners the same way start does.
     */
    override fun onError(e: Throwable?) {
        started = false
        currentLoader?.release()
        onFailure(e)
        listeners.forEach {
            try {
                it.onSessionError(this, e)
            } catch (err: BulletError) {
            }
        }
        try {
            globalListener?.onSessionError(this, e)
        } catch (err: BulletError) {
        }
    }

    /**
     * 启动会话
     *
     * Launch Session
     */
    final override fun start() {
        // Rebuilds everything from the current package names and config, so a second start
        // discards the previous providers, listeners and loader.
        started = true
        reloadPackages(packageNames, registryBundle)
        // Runs after the providers and bridges exist but before any listener hears onSessionStart.
        onSessionReady()
        listeners.forEach {
            try {
                it.onSessionStart(this)
            } catch (e: BulletError) {
            }
        }
        try {
            globalListener?.onSessionStart(this)
        } catch (e: BulletError) {
        }
    }

    override fun onCleanup() {}

    /**
     * The default finishes the monitor; an override that skips super leaves it active.
     */
    open fun onFailure(e: Throwable?) {
        releaseMonitor()
    }

    abstract fun onSessionReady()

    fun attachMonitor(uri: Uri) {
        // The monitor's target Uri comes from MonitorUriParams parsed out of uri; the new monitor
        // gets the session id and is registered in the container.
        monitor = createMonitor(uri, MonitorUriParams().apply { parse(Uri::class.java, uri) }.monitorUri.value)
        monitor?.run {
            setSessionId(this@BaseSession.sessionInfo.sessionId)
            this@BaseSession.providerFactory.registerInstance(Monitor::class.java, this)
        }
    }

    open fun reloadPackages(packageNames: List<String>, kitPackageRegistryBundle: BulletConfig) {
        // Copied first because start passes this.packageNames itself, which the following clear
        // would otherwise empty.
        val names = packageNames.toList()
        this.packageNames.clear()
        this.packageNames.addAll(names)
        // Reset so that a config without kitFactory leaves the root provider, current provider and
        // global listener null.
        rootProvider = null
        currentProvider = null
        globalListener = null
        kitPackageRegistryBundle.run {
            kitFactory?.apply {
                createProvider(providerFactory)?.let {
                    rootProvider = it
                }
                createProviderEntry(providerFactory)?.let {
                    currentProvider = it
                    it.createListener(providerFactory)?.let { l -> globalListener = l }
                }
            }
        }
        // Cleared and refilled, so listeners end up in kitFactories order, one per entry that
        // creates a listener.
        providers.clear()
        providerList.clear()
        listeners.clear()

        kitPackageRegistryBundle.run {
            kitFactories.forEach {
                it.createProvider(providerFactory)?.let { p -> providers.add(p) }
                it.createProviderEntry(providerFactory)?.let { e ->
                    providerList.add(e)
                    e.createListener(providerFactory)?.let { l ->
                        listeners.add(l)
                    }
                }
            }
        }

        // Called after the providers are rebuilt and before the bridges are registered.
        onProvidersUpdated()
        // Releasing and clearing the old loader makes the first factory below become the new
        // loader; the list factories register before bridgeProviderFactory.
        currentLoader?.release()
        currentLoader = null
        kitPackageRegistryBundle.run {
            bridgeProviderFactories.forEach {
                registerFactory(it)
            }
            bridgeProviderFactory?.let { registerFactory(it) }
        }
        // Stored last, so resolveUri and a later start use this config.
        registryBundle = kitPackageRegistryBundle
    }

    abstract fun createMonitor(uri: Uri, targetUri: Uri?): Monitor

    /**
     * Finishes the current monitor if there is one; with none, it only clears the field.
     */
    fun releaseMonitor() {
        activeMonitor?.run { finish() }
        monitor = null
    }

    abstract fun onProvidersUpdated()

    abstract fun applyPackages(packageNames: List<String>, kitPackageRegistryBundle: BulletConfig)

    open fun registerFactory(factory: ScopeProviderFactory, posterior: Boolean = false) {
        val scopeProvider = factory.getScopeProviders().invoke(providerFactory)
        val bridgeProviderFactory = factory.getBridgeProviders()
        val accessProvider = factory.getAccessProvider()
        // A BulletError from the access provider leaves the access provider null rather than
        // failing registration.
        val provider = try {
            accessProvider.invoke(providerFactory)
        } catch (e: BulletError) {
            null
        }
        val loader = BridgeRegistry(scopeProvider, bridgeProviderFactory, providerFactory, provider, posterior)
        // Every factory after the first is merged into the existing loader with false, so the
        // loader keeps its identity until reloadPackages releases it.
        val lastLoader = currentLoader
        if (lastLoader == null) {
            currentLoader = loader
            return
        }
        lastLoader.merge(loader, false)
    }

    /**
     * Prefers a reporter from a registered ReporterProvider; falls back to a registered Reporter
     * when there is no provider or it returns null.
     */
    fun findReporter(): Reporter? {
        return (providerFactory.getInstance(ReporterProvider::class.java)?.provideReporter(providerFactory)
                ?: providerFactory.getInstance(Reporter::class.java))
    }

    fun findSessionMonitor(): SessionMonitor? {
        return providerFactory.getInstance(SessionMonitor::class.java)
    }

    fun findMonitorTracker(): MonitorTracker? {
        return providerFactory.getInstance(MonitorTracker::class.java)
    }

    fun findInterceptor(): Interceptor? {
        return providerFactory.getInstance(Interceptor::class.java)
    }
}
