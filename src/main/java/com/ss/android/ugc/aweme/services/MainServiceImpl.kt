/*
 * Hands every caller the one instance the companion makes; initECBullet passes the EC Bullet setup
 * on to BulletInitializer.
 */
package com.ss.android.ugc.aweme.services

/** The main module's service. */
class MainServiceImpl private constructor() : IMainService {
    override fun initECBullet() = BulletInitializer.init()

    companion object {
        private val instance = MainServiceImpl()

        @JvmStatic
        fun createIMainServicebyMonsterPlugin(create: Boolean): IMainService = instance
    }
}
