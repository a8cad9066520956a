/*
 * Holds the configuration values passed to its constructor and exposes them as the BulletConfig
 * properties, with no computation.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.IKitPackageProviderFactory
import com.bytedance.ies.bullet.core.kit.bridge.ScopeProviderFactory

/**
 * Each override returns exactly the value passed in, so the nullable factories stay null when
 * given null, and the lists are kept as given.
 */
class BulletConfigImpl(
    private val kitApi: KitApi<*, *, *, *>,
    override val kitFactory: IKitPackageProviderFactory<*, *>?,
    override val kitFactories: List<IKitPackageProviderFactory<*, *>>,
    override val bridgeProviderFactory: ScopeProviderFactory?,
    override val bridgeProviderFactories: List<ScopeProviderFactory>,
    override val extraParamsProviders: List<(ContextContainer) -> List<UriProvider>>
) : BulletConfig
