package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.rn.g
import com.facebook.react.ReactPackage
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintReactPackage

/** The React Native kit's settings of every Bullet page: the React packages its instance is made with. */
class DefaultRnKitSettingsProvider(val providerFactory: ContextContainer) : g {
    override fun a(): List<ReactPackage> = listOf(FootprintReactPackage())
}
