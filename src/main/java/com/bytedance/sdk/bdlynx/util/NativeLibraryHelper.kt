package com.bytedance.sdk.bdlynx.util

import android.content.Context

/** Loads a native library; false when the device doesn't have it. */
object NativeLibraryHelper {
    fun loadLibrary(context: Context, libraryName: String): Boolean = try {
        System.loadLibrary(libraryName)
        true
    } catch (e: Throwable) {
        false
    }
}
