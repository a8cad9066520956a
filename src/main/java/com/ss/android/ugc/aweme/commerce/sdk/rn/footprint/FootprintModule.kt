package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.bytedance.ies.bullet.kit.rn.core.e
import com.bytedance.ies.bullet.kit.rn.core.g
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout

/** The footprint view for the Bullet container's React Native kit: its pulls go to the page through the kit's emitter. */
class FootprintModule : g<PtrFrameLayout>() {
    override fun a() = "FootprintView"

    override fun b(reactContext: e) = PtrFrameLayout(reactContext.context).apply { refreshListener = BulletRefreshListener(reactContext) }
}
