/*
 * Builder gathers the host's values in one context container, along with kits, a default package
 * bundle and named bundles, and build freezes copies of them into a container. Each openSchema
 * copies missing context providers into the caller's context. It then runs one chain processor per
 * kit, each reusing the session stored in the SchemaSource under its kit class or else creating
 * and starting a new one. configFor hands each new session its bundles' kit factories, bridges and
 * extra parameter providers.
 */
package com.bytedance.ies.bullet.core

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.BulletDeviceInfo
import com.bytedance.ies.bullet.core.kit.ContainerObserver
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.KitDescriptor
import com.bytedance.ies.bullet.core.kit.KitDynamic
import com.bytedance.ies.bullet.core.kit.KitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitProcessUnit
import com.bytedance.ies.bullet.core.kit.KitSettingsProvider
import com.bytedance.ies.bullet.core.kit.SchemaOptions
import com.bytedance.ies.bullet.core.kit.SchemaSource
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.UriFallbackHandler
import com.bytedance.ies.bullet.core.monitor.MonitorSettings
import com.bytedance.ies.bullet.core.monitor.Reporter
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.core.processor.DefaultProcessorChain
import com.bytedance.ies.bullet.core.resource.ResourceLoader
import com.bytedance.ies.bullet.core.settings.BulletSettings

private typealias AnyKitApi = KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>

/**
 * The Bullet core that BulletKit.KitBuilder builds: its kits, the package bundles' kit containers
 * and the values the host set. openSchema tries the kits in the order they were added; the first
 * one whose session loads the URI wins, and after a failure other than a mismatch the next kit
 * gets the page's fallback URI.
 */
class ContainerBuilder private constructor(
    override val providerFactory: ContextContainer,
    private val kitApis: List<AnyKitApi>,
    private val defaultKit: KitContainer?,
    private val kitContainers: Map<String, KitContainer>,
    val globalSettingsProviders: Map<Class<*>, KitGlobalSettingsProvider>
) : BulletContainer {
    // An observer added twice needs two removes, since remove drops only its first match.
    private val observers = mutableListOf<ContainerObserver>()
    var packageBundles: MutableMap<String, Any> = mutableMapOf()
    var globalSettingsBundle: Any? = null

    override val kits: List<KitApi<*, *, *, *>> get() = kitApis

    // Picks the first kit, in the order added, that is an instance of the descriptor's API class.
    override fun createKit(descriptor: KitDescriptor): KitApi<*, *, *, *> =
        kitApis.firstOrNull { descriptor.apiClass.isInstance(it) }
            ?: throw IllegalArgumentException("no kit for ${descriptor.apiClass.name}")

    override fun addObserver(observer: ContainerObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: ContainerObserver) {
        observers.remove(observer)
    }

    /**
     * segments names the package bundles to load with; the default bundle always comes first.
     */
    override fun openSchema(
        schema: SchemaSource,
        options: SchemaOptions,
        uri: Uri,
        segments: List<String>,
        providerFactory: ContextContainer,
        onSuccess: (Session, Uri, Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // With no kits the processor list would be empty, so the error is reported at once.
        if (kitApis.isEmpty()) {
            onError(IllegalStateException("no kit to open $uri"))
            return
        }
        // Values of the core and of the bundles fill in what the caller's context lacks.
        val packages = segments.mapNotNull { kitContainers[it] }
        (listOfNotNull(defaultKit) + packages).map { it.contextProviderFactory }.plus(this.providerFactory).forEach { from ->
            from.getClasses().forEach { clazz ->
                if (providerFactory.getProvider(clazz) == null) {
                    // Sources are read in this order: default bundle first, then bundles in
                    // segment order, then the core. A class is taken only while still missing, so
                    // earlier sources win: if both the default bundle and the core give a Reporter
                    // the caller lacks, the default bundle's is kept. Segment names with no
                    // container are dropped.
                    @Suppress("UNCHECKED_CAST")
                    providerFactory.registerProvider(clazz as Class<Any>, from.getProvider(clazz)!!)
                }
            }
        }
        // One processor per kit, in kitApis order, all sharing the same schema, options and
        // segments.
        val processors = kitApis.map { api ->
            object : ChainProcessor<KitProcessUnit> {
                override fun process(input: KitProcessUnit, resolve: (KitProcessUnit) -> Unit, reject: (Throwable) -> Unit) {
                    // A session already stored for this kit class is reused: it is not started,
                    // registered again or told of errors, and onSuccess gets false as its third
                    // argument.
                    val found = schema.findSession(api::class.java)
                    val session = try {
                        // A failure while creating the session rejects this step instead of
                        // throwing out of the chain.
                        found ?: api.createSession(SessionInfo(options.id), segments, configFor(api, packages), input.providerFactory)
                    } catch (e: Exception) {
                        reject(e)
                        return
                    }
                    if (found == null) session.start()
                    // A new session is stored in the schema only once it has loaded, so one that
                    // failed is not found on the next open.
                    session.process(input.uri, { loaded ->
                        if (found == null) schema.registerSession(api::class.java, session)
                        onSuccess(session, loaded, found == null)
                        resolve(input)
                    }, { e ->
                        if (found == null) session.onError(e)
                        // A new session has already had onError called with this error.
                        reject(e)
                    })
                }
            }
        }
        // Each processor reports success through onSuccess, so the chain's own success callback is
        // empty; the chain's failure goes to onError.
        DefaultProcessorChain(processors, UriFallbackHandler).process(KitProcessUnit(uri, providerFactory), {}, onError)
    }

    // For each kit class this gathers the default bundle's factory (null without one) and each
    // package bundle's factory, with missing ones dropped. It also takes the default and every
    // package bridge factory, and the extra parameter providers of the default bundle, then the
    // packages.
    private fun configFor(api: AnyKitApi, packages: List<KitContainer>): BulletConfig =
        BulletConfigImpl(
            api,
            defaultKit?.getKitFactory(api::class.java),
            packages.mapNotNull { it.getKitFactory(api::class.java) },
            defaultKit?.bridgeProviderFactory,
            packages.map { it.bridgeProviderFactory },
            (listOfNotNull(defaultKit) + packages).map { it.extraParamsProvider }
        )

    // Setters return the builder for chaining; each host value is registered in the context under
    // its own class.
    class Builder {
        private val providerFactory = ContextContainer()
        private val kitApis = mutableListOf<AnyKitApi>()
        private var defaultKit: KitContainer? = null
        private val kitContainers = mutableMapOf<String, KitContainer>()
        private val globalSettingsProviders = mutableMapOf<Class<*>, KitGlobalSettingsProvider>()

        fun merge(other: ContextContainer) = also { providerFactory.merge(other) }
        fun setAppInfo(appInfo: BulletDeviceInfo) = also { providerFactory.registerValue(BulletDeviceInfo::class.java, appInfo) }
        fun setExperiments(experiments: BulletExperiments) = also { providerFactory.registerValue(BulletExperiments::class.java, experiments) }
        fun setResourceLoader(loader: ResourceLoader) = also { providerFactory.registerValue(ResourceLoader::class.java, loader) }
        fun setKitDynamic(kitDynamic: KitDynamic) = also { providerFactory.registerValue(KitDynamic::class.java, kitDynamic) }
        fun setReporter(reporter: Reporter) = also { providerFactory.registerValue(Reporter::class.java, reporter) }
        fun setSettings(settings: MonitorSettings) = also { providerFactory.registerValue(MonitorSettings::class.java, settings) }
        fun setBulletSettings(settings: BulletSettings) = also { providerFactory.registerValue(BulletSettings::class.java, settings) }
        fun addKitApi(api: AnyKitApi) = also { kitApis.add(api) }
        fun addGlobalSettingsProvider(apiClass: Class<*>, provider: KitGlobalSettingsProvider) = also { globalSettingsProviders[apiClass] = provider }
        fun setDefaultKit(kit: KitContainer) = also { defaultKit = kit }
        // A second container under the same name replaces the first; likewise
        // addGlobalSettingsProvider keeps one provider per class.
        fun addKitContainer(name: String, kit: KitContainer) = also { kitContainers[name] = kit }

        // The lists and maps are copied, so changing the builder after build leaves the built
        // container as it was.
        fun build() = ContainerBuilder(providerFactory, kitApis.toList(), defaultKit, kitContainers.toMap(), globalSettingsProviders.toMap())
    }
}
