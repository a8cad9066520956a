package com.ss.android.ugc.aweme.bullet.bridge.common

import android.content.Context
import android.content.SharedPreferences

/** The pages' key-value store on the device, kept by getNativeItem and setNativeItem. */
object NativeStorage {
    fun of(context: Context): SharedPreferences = context.getSharedPreferences("bullet_native_storage", Context.MODE_PRIVATE)
}
