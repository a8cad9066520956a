package com.bytedance.ies.bullet.kit.rn

import com.bytedance.ies.bullet.kit.rn.core.f

/** A package's delegates for the React Native kit: a() the kit packages that add its modules and views. */
interface i {
    fun a(): List<f>
}
