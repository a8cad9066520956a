/*
 * Bundles a bullet container view and its factory object into one cached value.
 */
package com.ss.android.ugc.aweme.bullet.cache

import com.bytedance.ies.bullet.ui.common.BulletContainerView

data class BulletViewCache(
    val bulletView: BulletContainerView,
    val factory: com.bytedance.ies.bullet.core.g.a.b
)
