package com.ss.android.ugc.aweme.bullet

import android.app.Application
import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.BulletDeviceInfo
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi
import com.bytedance.ies.bullet.kit.lynx.LynxKit
import com.bytedance.ies.bullet.kit.rn.IRnKitApi
import com.bytedance.ies.bullet.kit.web.IWebKitApi
import com.bytedance.ies.bullet.kit.web.WebKitApi
import com.bytedance.ies.bullet.provider.BulletKit
import com.bytedance.ies.bullet.provider.ProviderHost
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.ss.android.ugc.aweme.bullet.provider.AdBulletKitProvider
import com.ss.android.ugc.aweme.bullet.provider.DouplusProviderFactory
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * The app's Bullet core. The app's init registers the kits as services and builds the container
 * with BulletKit.KitBuilder: the web kit, the Lynx kit, the React Native kit (its fallback when none loads), the
 * app's default package bundle and the ad and DOU+ packages (a page names them in its schema), and the
 * resource loader of the app's offline packages that the app's init made (BulletGlobals.bulletConfig). Screens and cards reach the core through get().
 */
class BulletCoreProvider private constructor(val kit: BulletKit) {

    /**
     * Whether the core holds a kit of this API class.
     */
    fun ensureInitialized(kitClass: Class<*>): Boolean = kit.container.kits.any { kitClass.isInstance(it) }

    /**
     * The app's default package bundle: the bridges registered with every container page.
     */
    class DefaultPackageBundle(private val bridges: (ContextContainer) -> List<Bridge>) : ProviderHost {
        override fun createProviders(providerFactory: ContextContainer): List<Bridge> = bridges(providerFactory)

        override fun provideUi(providerFactory: ContextContainer): LoaderCallback? = null
    }

    companion object {
        /** The package of the ad pages (landing pages, ad cards): the ad kit provider's bridges and modules. */
        const val AD_PACKAGE = "ad_commerce"

        /** The package of the DOU+ (paid promotion) pages: their bridges, the CJPay cash desk and the page monitor. */
        const val DOUPLUS_PACKAGE = "douplus"

        @Volatile
        private var instance: BulletCoreProvider? = null

        /**
         * Builds the core for the application; bridges are the default bundle's bridges.
         */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun init(application: Application, bridges: (ContextContainer) -> List<Bridge> = { emptyList() }): BulletCoreProvider =
            init(application, DefaultPackageBundle(bridges))

        /**
         * Builds the core for the application; packageBundle is the default package bundle, whose
         * bridges every page has.
         */
        @JvmStatic
        @Synchronized
        fun init(application: Application, packageBundle: ProviderHost): BulletCoreProvider =
            run {
                ServiceManager.get().registerService(IWebKitApi::class.java, WebKitApi())
                ServiceManager.get().registerService(ILynxKitApi::class.java, LynxKit())
                val kit = BulletKit.KitBuilder()
                    .withApplication(application)
                    .withAppInfo(BulletDeviceInfo(appId = application.packageName))
                    .withReporter(BulletMonitorLogger)
                    .withKit(IWebKitApi::class.java, false)
                    .withKit(ILynxKitApi::class.java, false)
                    .withKit(IRnKitApi::class.java, true)
                    .withDefaultPackageBundle(packageBundle)
                    .withPackageBundle(AD_PACKAGE, AdBulletKitProvider())
                    .withPackageBundle(DOUPLUS_PACKAGE, DouplusProviderFactory())
                    .apply { BulletGlobals.bulletConfig?.let { withResourceLoader(it) } }
                    .build()
                BulletCoreProvider(kit).also { instance = it }
            }

        @JvmStatic
        fun get(): BulletCoreProvider = instance ?: throw IllegalStateException("the app's init has not built the Bullet core")
    }
}
