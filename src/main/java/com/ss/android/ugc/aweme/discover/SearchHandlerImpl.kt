package com.ss.android.ugc.aweme.discover

import com.bytedance.ies.bullet.core.BulletContainer
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.search.ISearchHandler

/** The app's search handler: the cards load through the core that the app's init built. */
class SearchHandlerImpl : ISearchHandler {
    override fun getBulletCoreProvider(): BulletContainer.ContainerProvider = BulletCoreProvider.get().kit

    companion object {
        private val INSTANCE = SearchHandlerImpl()

        @JvmStatic
        fun createISearchHandlerbyMonsterPlugin(remote: Boolean): Any = INSTANCE
    }
}
