package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.rn.core.f
import com.bytedance.ies.bullet.kit.rn.i
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintBulletProvider

/** The React Native kit's delegates of every Bullet page: the app's kit packages. */
class DefaultRnKitDelegatesProvider(val providerFactory: ContextContainer) : i {
    override fun a(): List<f> = listOf(FootprintBulletProvider())
}
