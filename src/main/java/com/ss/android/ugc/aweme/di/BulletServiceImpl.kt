/*
 * Hands containers the Bullet provider taken from BulletCoreProvider's shared core and shows a
 * plain ProgressBar while they load. The companion builds a single instance, and the factory
 * returns it.
 */
package com.ss.android.ugc.aweme.di

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.bytedance.ies.bullet.core.BulletContainer
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.bullet.api.IBulletService

/** The app's Bullet service: containers load through the core that the app's init built. */
class BulletServiceImpl : IBulletService {
    override fun getBulletCoreProvider(): BulletContainer.ContainerProvider = BulletCoreProvider.get().kit

    override fun getBulletLoadingView(context: Context): View = ProgressBar(context)

    companion object {
        private val INSTANCE = BulletServiceImpl()

        // Returns that same instance whether remote is true or false.
        @JvmStatic
        fun createIBulletServicebyMonsterPlugin(remote: Boolean): Any = INSTANCE
    }
}
