package com.ss.android.ugc.aweme.search

import com.bytedance.ies.bullet.core.BulletContainer

/** What the search module's Bullet cards need from the app. */
interface ISearchHandler {
    /** The app's Bullet core, which the cards' containers load their pages with. */
    fun getBulletCoreProvider(): BulletContainer.ContainerProvider
}
