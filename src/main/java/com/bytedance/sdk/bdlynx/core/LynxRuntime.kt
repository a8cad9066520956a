/*
 * Shared Lynx state: the context and enabled flag written by BDLynxManager.init, and the Lynx
 * version read from LynxEnv on first access.
 */
package com.bytedance.sdk.bdlynx.core

import android.annotation.SuppressLint
import android.content.Context
import com.lynx.tasm.LynxEnv

@Suppress("unused")
object LynxRuntime {

    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    var context: Context? = null

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    val lynxVersion: String = LynxEnv.inst().lynxVersion
}
