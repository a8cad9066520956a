package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer

/**
 * The React Native kit used when no RN kit can be loaded: it takes no bundles and opens no page,
 * so the container goes on to its other kits.
 */
class DefaultRnKitApi : KitApi<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider> {
    override val kitType: KitType = KitType.RN

    override fun convertToPackageProviderFactory(bundle: Any): IKitPackageProviderFactory<KitSettingsProvider, KitDelegatesProvider>? = null

    override fun convertToGlobalSettingsProvider(bundle: Any): KitGlobalSettingsProvider? = null

    override fun createSession(
        sessionInfo: SessionInfo,
        packageNames: List<String>,
        config: BulletConfig,
        providerFactory: ContextContainer
    ): Session = throw UnsupportedOperationException("no React Native kit is loaded")
}
