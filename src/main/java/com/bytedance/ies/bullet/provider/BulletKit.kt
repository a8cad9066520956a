/*
 * Assembles a BulletKit, which only wraps a BulletContainer for ApiHost callers, through the
 * chainable KitBuilder. The with* setters either forward values straight to a shared
 * ContainerBuilder.Builder or record kit APIs, package bundles and a global settings bundle in
 * builder fields. build() turns each recorded package bundle into a KitRegistry via createKit,
 * then builds the container. Both withGlobalSettings and createKit iterate kitMap, so kits must be
 * added with withKit before global settings are applied and before build, or they get no settings
 * or package factories.
 */
package com.bytedance.ies.bullet.provider

import android.app.Application
import com.bytedance.ies.bullet.core.BulletContainer
import com.bytedance.ies.bullet.core.BulletExperiments
import com.bytedance.ies.bullet.core.ContainerBuilder
import com.bytedance.ies.bullet.core.KitContainer
import com.bytedance.ies.bullet.core.KitRegistry
import com.bytedance.ies.bullet.core.settings.BulletSettings
import com.bytedance.ies.bullet.core.resource.ResourceLoader
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.BulletDeviceInfo
import com.bytedance.ies.bullet.core.kit.DefaultRnKitApi
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitApiLoader
import com.bytedance.ies.bullet.core.kit.KitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.KitDynamic
import com.bytedance.ies.bullet.core.kit.KitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitSettingsProvider
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProvider
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory
import com.bytedance.ies.bullet.core.monitor.MonitorSettings
import com.bytedance.ies.bullet.core.monitor.Reporter
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.bytedance.ies.bullet.ui.common.loader.LoaderFactory
import com.ss.android.ugc.aweme.framework.services.ServiceManager

class BulletKit private constructor(val kit: BulletContainer) : ApiHost {

    class KitBuilder : ApiHost.ApiBuilder<KitBuilder, BulletKit> {
        val bulletBuilder = ContainerBuilder.Builder()
        /**
         * Keyed by each API's runtime class, so registering the same implementation twice leaves
         * one entry.
         */
        private val kitMap = mutableMapOf<Class<out KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>>, KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>>()
        private val settings = BulletSettings()
        /**
         * Bundle name to provider host, filled by withPackageBundle and read by build and
         * createKit.
         */
        private val packageBundles = mutableMapOf<String, ProviderHost>()
        /**
         * Set only by withGlobalSettings when a DefaultRnKitApi is already registered.
         */
        private var globalSettingsBundle: Any? = null

        /**
         * The registry's scope, bridge, access and loader factories each return a lambda that
         * calls the host later with a ContextContainer, so nothing is created here; afterwards
         * each kit API may add a package provider factory for this bundle, and a null conversion
         * adds none.
         */
        private fun createKit(host: ProviderHost, name: String): KitContainer {
            val registry = KitRegistry(object : ScopeProviderFactory {
                override fun getScopeProviders(): (ContextContainer) -> List<ScopeProvider> {
                    return { host.createKitPackages(it) }
                }

                override fun getBridgeProviders(): (ContextContainer) -> List<Bridge> {
                    return { host.createProviders(it) }
                }

                override fun getAccessProvider(): (ContextContainer) -> ChainProcessor<BridgeHandleUnit>? {
                    return { host.createKitApi(it) }
                }
            }, ContextContainer().apply {
                registerValue(
                    LoaderFactory::class.java,
                    object : LoaderFactory {
                        override fun provideLoaderFactory(): (ContextContainer) -> LoaderCallback? {
                            return { host.provideUi(it) }
                        }
                    }
                )
            }, {
                host.provideExtraParams(it)
            })
            // build passes the host it took from packageBundles under this name, so this lookup
            // finds that same bundle.
            packageBundles[name]?.let { bundle ->
                kitMap.forEach { (typeName, api) ->
                    api.convertToPackageProviderFactory(bundle)?.let {
                        registry.registerKitFactory(typeName, it)
                    }
                }
            }
            return registry
        }


        /**
         * Registers the Application in a new ContextContainer merged into the builder's context.
         */
        fun withApplication(application: Application): KitBuilder {
            bulletBuilder.merge(ContextContainer().apply {
                registerValue(Application::class.java, application)
            })
            return this
        }

        fun withAppInfo(appInfo: BulletDeviceInfo): KitBuilder {
            bulletBuilder.setAppInfo(appInfo)
            return this
        }

        fun withExperiments(experiments: BulletExperiments): KitBuilder {
            bulletBuilder.setExperiments(experiments)
            return this
        }

        fun withResourceLoader(resourceLoader: ResourceLoader): KitBuilder {
            bulletBuilder.setResourceLoader(resourceLoader)
            return this
        }

        fun withKitDynamic(kitDynamic: KitDynamic): KitBuilder {
            bulletBuilder.setKitDynamic(kitDynamic)
            return this
        }

        fun withReporter(reporter: Reporter): KitBuilder {
            bulletBuilder.setReporter(reporter)
            return this
        }

        fun withSettings(settings: MonitorSettings): KitBuilder {
            bulletBuilder.setSettings(settings)
            return this
        }

        /**
         * Non-RN kits are fetched from ServiceManager by class and skipped when it returns null.
         * With isRn, only the exact IRnKitApi name is handled: KitApiLoader is tried first and
         * DefaultRnKitApi is the fallback; any other class adds nothing.
         */
        fun withKit(kitClass: Class<*>, isRn: Boolean): KitBuilder {
            if (!isRn) {
                @Suppress("UNCHECKED_CAST")
                val api = ServiceManager.get().getService(kitClass)
                        as KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>?
                api?.let {
                    // Keyed by the implementation's class, not by kitClass.
                    kitMap[it::class.java] = it
                    bulletBuilder.addKitApi(it)
                }
            } else if (kitClass.name == "com.bytedance.ies.bullet.kit.rn.IRnKitApi") {
                val api = KitApiLoader.load("com.bytedance.ies.bullet.kit.rn.IRnKitApi")
                if (api != null) {
                    kitMap[api::class.java] = api
                    bulletBuilder.addKitApi(api)
                } else {
                    DefaultRnKitApi().let {
                        kitMap[it::class.java] = it
                        bulletBuilder.addKitApi(it)
                    }
                }
            }
            return this
        }

        /**
         * Only kits already in kitMap are seen. A DefaultRnKitApi keeps the raw bundle for build;
         * other kits convert it and, if non-null, register the provider under their class.
         */
        fun withGlobalSettings(globalSettingsBundle: Any): KitBuilder {
            kitMap.forEach { (typeName, api) ->
                if (api is DefaultRnKitApi) {
                    this.globalSettingsBundle = globalSettingsBundle
                } else {
                    api.convertToGlobalSettingsProvider(globalSettingsBundle)?.let {
                        bulletBuilder.addGlobalSettingsProvider(typeName, it)
                    }
                }

            }
            return this
        }

        fun withPackageBundle(name: String, packageBundle: Any): KitBuilder {
            // The cast throws ClassCastException unless packageBundle is a ProviderHost; reusing a
            // name replaces the earlier bundle.
            packageBundles[name] = packageBundle as ProviderHost
            return this
        }

        /**
         * Kept in settings, which build hands to the container after creating kits.
         */
        fun setPrimaryEnabled(flag: Boolean): KitBuilder {
            settings.primaryEnabled = flag
            return this
        }

        /**
         * Each bundle becomes one kit container: the DEFAULT_PACKAGE_KEY entry becomes the default
         * kit, others are added by name, e.g. bundles defaultPackageBundle and live give a default
         * kit plus one named live.
         */
        @Suppress("UNCHECKED_CAST")
        fun build(): BulletKit {
            with(bulletBuilder) {
                packageBundles.forEach { (name, host) ->
                    if (name == DEFAULT_PACKAGE_KEY) {
                        setDefaultKit(createKit(host, DEFAULT_PACKAGE_KEY))
                    } else {
                        addKitContainer(name, createKit(host, name))
                    }
                }
                setBulletSettings(settings)
            }

            return BulletKit(bulletBuilder.build().apply {
                // The fallback RN kit reads the raw bundles from the container
                if (kitMap.values.any { it is DefaultRnKitApi}) {
                    // Both values are set only when a DefaultRnKitApi was registered through
                    // withKit; globalSettingsBundle stays null unless withGlobalSettings ran after
                    // that kit was added.
                    this.packageBundles = this@KitBuilder.packageBundles as MutableMap<String, Any>
                    this.globalSettingsBundle = this@KitBuilder.globalSettingsBundle
                }
            })
        }

        /**
         * Equivalent to withPackageBundle under DEFAULT_PACKAGE_KEY, which build makes the default
         * kit.
         */
        fun withDefaultPackageBundle(packageBundle: Any): KitBuilder {
            withPackageBundle(DEFAULT_PACKAGE_KEY, packageBundle)
            return this
        }

        fun setSecondaryEnabled(flag: Boolean): KitBuilder {
            settings.secondaryEnabled = flag
            return this
        }

        /**
         * ApiBuilder entry point; behaves exactly like withKit.
         */
        override fun createApi(kitClass: Class<*>, isRn: Boolean): KitBuilder {
            return withKit(kitClass, isRn)
        }

        companion object {
            const val DEFAULT_PACKAGE_KEY = "defaultPackageBundle"
        }
    }


    /**
     * Exposes the wrapped container required by ApiHost.
     */
    override val container: BulletContainer
        get() = kit
}
