package com.ss.android.ugc.aweme.search.util

import com.google.gson.GsonBuilder

/** Search's shared model parsing setup. */
object SearchThemeHelper {
    @JvmStatic
    fun getCommonGsonBuilder(): GsonBuilder = GsonBuilder()
}
