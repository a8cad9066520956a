package com.bytedance.ies.bullet.kit.rn

import com.facebook.react.ReactPackage

/** A package's settings for the React Native kit: a() the React packages its instance is made with. */
interface g {
    fun a(): List<ReactPackage>
}
