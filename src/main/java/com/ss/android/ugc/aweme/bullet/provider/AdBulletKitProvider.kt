/*
 * Assembles the ad-specific pieces a bullet container uses: its bridge methods, extra URI
 * parameters, UI loader, web provider and Lynx delegates and packages. createProviders
 * concatenates the superclass bridges, a fixed set of ad methods, whatever the land-page depend
 * held by AdLandPageDependManager supplies, and two live appointment methods. The business context
 * reaches the Lynx side through createContainerProvider, which takes it from the DefaultBizWebView
 * found in the context container. The helpers query the depend manager separately on every call
 * and hold no state between calls.
 */
package com.ss.android.ugc.aweme.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.RendererProvider
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.provider.UriProvider
import com.bytedance.ies.bullet.kit.lynx.LynxKitDelegatesProvider
import com.bytedance.ies.bullet.kit.lynx.LynxKitPackages
import com.bytedance.ies.bullet.kit.lynx.LynxProvider
import com.bytedance.ies.bullet.kit.lynx.factory.BaseLynxKitPackages
import com.bytedance.ies.bullet.kit.lynx.factory.LynxKitProviderFactory
import com.bytedance.ies.bullet.kit.web.BulletWebParams
import com.bytedance.ies.bullet.kit.web.WebKitProvider
import com.bytedance.ies.bullet.kit.web.stub.BaseWebKitProvider
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.ss.android.ugc.aweme.ad.bridge.AdLandPageDependManager
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.AdInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.FeedElementAnimationMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.FeedElementStatusMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.FeedPlayerTriggerTimeMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.GetPageDataMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.GetWebViewInfo
import com.ss.android.ugc.aweme.bullet.bridge.ad.OpenAdLandPageLinksMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.UpdateNavBarMethod
import com.ss.android.ugc.aweme.bullet.bridge.live.LiveAppointmentMethod
import com.ss.android.ugc.aweme.bullet.bridge.live.LiveAppointmentStatusMethod
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContextImpl
import com.ss.android.ugc.aweme.bullet.module.ad.AdBulletModule
import com.ss.android.ugc.aweme.bullet.module.ad.AdBulletModule2
import com.ss.android.ugc.aweme.bullet.module.ad.AdCommonProvider
import com.ss.android.ugc.aweme.bullet.module.ad.AdLynxInitProvider
import com.ss.android.ugc.aweme.bullet.module.ad.AdLynxProvider
import com.ss.android.ugc.aweme.bullet.module.ad.AdLynxRendererProvider
import com.ss.android.ugc.aweme.bullet.module.ad.AdWebInitProvider
import com.ss.android.ugc.aweme.bullet.module.base.DefaultBizWebView

class AdBulletKitProvider : BulletProviderFactory(), LynxKitProviderFactory {

    override fun createContainer(ctx: ContextContainer,
                                 biz: AdBusinessContext): BulletWebParams {
        // The container and business context pass straight into AdBulletModule, which is returned
        // as the BulletWebParams.
        return AdBulletModule(ctx, biz)
    }

    override fun createProviders(providerFactory: ContextContainer): List<Bridge> {
        // Order matters for anyone reading the list: superclass bridges come first, then the seven
        // fixed ad methods, then the depend plugins ending with GetPageDataMethod, then extra and
        // fallback plugins, then the live methods. With no depend registered the three depend
        // helpers add nothing except GetPageDataMethod.
        return super.createProviders(providerFactory) + listOf(
            GetWebViewInfo(providerFactory),
            AdInfoMethod(providerFactory),
            UpdateNavBarMethod(providerFactory),
            FeedElementAnimationMethod(providerFactory),
            FeedElementStatusMethod(providerFactory),
            FeedPlayerTriggerTimeMethod(providerFactory),
            OpenAdLandPageLinksMethod(providerFactory)
        ) + getPlugins(providerFactory) + dismissView(providerFactory) + getFallbackPlugins(providerFactory) + getLiveAppointmentMethods(
            providerFactory
        )
    }

    // Methods from the land page depend, if one is registered, plus the page data method.
    private fun getPlugins(providerFactory: ContextContainer): List<BaseBridgeMethod> {
        // Starts empty, so with no depend the result is just GetPageDataMethod. With a depend,
        // GetPageDataMethod is appended to the list that getPlugins returned, which is typed as
        // mutable.
        var methods: MutableList<BaseBridgeMethod> = ArrayList()
        val depend = AdLandPageDependManager.inst().depend
        if (depend != null) {
            methods = depend.getPlugins(providerFactory)
        }
        methods.add(GetPageDataMethod(providerFactory))
        return methods
    }

    private fun dismissView(providerFactory: ContextContainer): List<BaseBridgeMethod> {
        // Returns the depend's extra plugins as given, or an empty list when no depend is
        // registered.
        var methods: List<BaseBridgeMethod> = ArrayList()
        val depend = AdLandPageDependManager.inst().depend
        if (depend != null) {
            methods = depend.getExtraPlugins(providerFactory)
        }
        return methods
    }

    private fun getFallbackPlugins(providerFactory: ContextContainer): List<BaseBridgeMethod> {
        // Same pattern as the extra plugins: empty without a depend, otherwise the depend's
        // fallback list unchanged.
        var methods: List<BaseBridgeMethod> = ArrayList()
        val depend = AdLandPageDependManager.inst().depend
        if (depend != null) {
            methods = depend.getFallbackPlugins(providerFactory)
        }
        return methods
    }

    private fun getLiveAppointmentMethods(providerFactory: ContextContainer): List<BaseBridgeMethod> {
        // Always exactly two methods, whether or not a land-page depend is registered.
        val methods: MutableList<BaseBridgeMethod> = ArrayList()
        methods.add(LiveAppointmentMethod(providerFactory))
        methods.add(LiveAppointmentStatusMethod(providerFactory))
        return methods
    }

    override fun provideExtraParams(providerFactory: ContextContainer): List<UriProvider> {
        // The context container is not read; every call returns a one-element list with a new
        // AdCommonProvider.
        return listOf(AdCommonProvider())
    }

    override fun provideUi(providerFactory: ContextContainer): LoaderCallback {
        // Each call builds a new AdBusinessContextImpl, so separate UIs do not share a business
        // context.
        return AdBulletModule2(providerFactory, AdBusinessContextImpl())
    }

    override fun createWebProvider(providerFactory: ContextContainer): WebKitProvider {
        return AdWebProvider()
    }

    // Lynx delegates are only available when the registered UI is a biz web view.
    override fun createContainerProvider(providerFactory: ContextContainer): LynxKitDelegatesProvider? {
        // For example, if the LoaderCallback stored in the container is a DefaultBizWebView, its
        // biz is wrapped in a new AdLynxKitProvider. Any other type, or no instance at all, yields
        // null.
        return (providerFactory.getInstance(LoaderCallback::class.java) as? DefaultBizWebView)?.let { AdLynxKitProvider(it.biz) }
    }

    override fun createKitPackages(providerFactory: ContextContainer): LynxKitPackages {
        return AdLynxEmptyProvider()
    }

    /**
     * Holds one business context and hands that same instance to both the renderer provider and
     * the Lynx provider it creates.
     */
    internal class AdLynxKitProvider(private val biz: AdBusinessContext) : LynxKitDelegatesProvider {

        override fun createRendererProvider(providerFactory: ContextContainer): RendererProvider {
            return AdLynxRendererProvider(providerFactory, biz)
        }

        override fun createLynxProvider(providerFactory: ContextContainer): LynxProvider? {
            return AdLynxProvider(providerFactory, biz)
        }

    }

    /**
     * Only the init provider is replaced; everything else comes from BaseWebKitProvider.
     */
    internal class AdWebProvider : BaseWebKitProvider() {

        override fun createInitProvider(providerFactory: ContextContainer): UriProvider {
            return AdWebInitProvider()
        }
    }

    /**
     * Despite having no fields, it swaps in AdLynxInitProvider as the Lynx init provider and
     * leaves the rest to BaseLynxKitPackages.
     */
    class AdLynxEmptyProvider : BaseLynxKitPackages() {

        override fun createInitProvider(providerFactory: ContextContainer): UriProvider {
            return AdLynxInitProvider()
        }

    }

    companion object
}
