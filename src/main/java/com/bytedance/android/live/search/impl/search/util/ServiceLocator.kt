package com.bytedance.android.live.search.impl.search.util

import android.content.Context

/** Finds the system services that the live search helpers use. */
object ServiceLocator {
    @JvmStatic
    fun get(context: Context?, name: String): Any? = context?.getSystemService(name)
}
