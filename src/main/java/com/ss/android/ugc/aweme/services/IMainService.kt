package com.ss.android.ugc.aweme.services

/** The main module's service for the other modules. */
interface IMainService {
    /** Fills the EC Bullet kit's globals (BulletInitializer). */
    fun initECBullet()
}
