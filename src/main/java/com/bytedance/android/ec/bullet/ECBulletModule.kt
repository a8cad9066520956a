package com.bytedance.android.ec.bullet

import com.bytedance.ies.bullet.core.c_2

interface ECBulletModule {

    fun init()

    val coreProvider: c_2.b
}
