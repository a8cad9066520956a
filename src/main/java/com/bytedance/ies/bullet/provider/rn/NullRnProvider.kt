/*
 * Implements RnKitProvider by returning null from each method. The class is open, so a subclass
 * can override only the parts it needs and leave the others null.
 */
package com.bytedance.ies.bullet.provider.rn

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitPackage
import com.bytedance.ies.bullet.kit.rn.RnKitDelegate
import com.bytedance.ies.bullet.kit.rn.RnKitOptions
import com.bytedance.ies.bullet.kit.rn.RnKitProvider

/**
 * Provides no React Native kit parts.
 */
open class NullRnProvider : RnKitProvider {
    /**
     * The providerFactory argument is ignored.
     */
    override fun provideKitPackage(providerFactory: ContextContainer): KitPackage? {
        return null
    }

    /**
     * Null means no options.
     */
    override fun provideOptions(): RnKitOptions? {
        return null
    }

    /**
     * Null means no delegate.
     */
    override fun provideDelegate(): RnKitDelegate? {
        return null
    }

}
