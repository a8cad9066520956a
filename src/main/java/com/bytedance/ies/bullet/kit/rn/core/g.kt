package com.bytedance.ies.bullet.kit.rn.core

import android.view.View

/** A native view component of the React Native kit: its JS name (a) and the view it makes (b). */
abstract class g<T : View> {
    abstract fun a(): String

    abstract fun b(reactContext: e): T
}
