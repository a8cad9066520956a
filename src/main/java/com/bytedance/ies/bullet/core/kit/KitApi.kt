package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer

/**
 * A kit (web, Lynx, React Native): turns a host's package bundle and global settings into its own
 * providers, and creates the sessions that render its pages.
 */
interface KitApi<S, D, I, G> {
    val kitType: KitType

    fun convertToPackageProviderFactory(bundle: Any): IKitPackageProviderFactory<S, D>?

    fun convertToGlobalSettingsProvider(bundle: Any): G?

    fun createSession(
        sessionInfo: SessionInfo,
        packageNames: List<String>,
        config: BulletConfig,
        providerFactory: ContextContainer
    ): Session
}

/** A kit API that a session can be looked up by. */
interface Feature<S, D, I, G> : KitApi<S, D, I, G>

/** A kit whose instance a container hands out. */
interface Kit<S, D, I, G> : Feature<S, D, I, G>
