package com.bytedance.ies.bullet.kit.rn.core

/** A package for the React Native kit: its native modules (a) and native view components (b). */
interface f {
    fun a(reactContext: e): List<c>

    fun b(reactContext: e): List<g<*>>
}
