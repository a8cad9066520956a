/*
 * Connects the commerce Bullet module to the app: its container provider comes from the shared
 * defaults kit, and initialization is delegated to the main service.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import com.bytedance.android.ec.bullet.ECBulletDefaults
import com.bytedance.android.ec.bullet.ECBulletModule
import com.bytedance.ies.bullet.core.BulletContainer
import com.bytedance.ies.bullet.provider.ApiHost
import com.ss.android.ugc.aweme.services.IMainService
import com.ss.android.ugc.aweme.services.MainServiceImpl

class ECBulletService : ECBulletModule {
    override val coreProvider: BulletContainer.ContainerProvider get() {
        var dispatcher = ECBulletDefaults
        // The kit object must implement both ApiHost and ContainerProvider, or a cast throws
        // ClassCastException.
        return dispatcher.lazyKit.value as ApiHost as BulletContainer.ContainerProvider
    }

    override fun init() {
        (MainServiceImpl.createIMainServicebyMonsterPlugin(false) as IMainService).initECBullet()
    }

}
