/*
 * Declares an init step and the container provider that implementations expose.
 */
package com.bytedance.android.ec.bullet

import com.bytedance.ies.bullet.core.BulletContainer

interface ECBulletModule {

    fun init()

    val coreProvider: BulletContainer.ContainerProvider
}
