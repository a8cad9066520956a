/*
 * Holds one Gson, built once in the companion's INSTANCE, for callers to share through
 * getInstance().
 */
package com.ss.android.ugc.aweme.utils

import com.google.gson.Gson

/** The app's shared Gson. */
class GsonProvider private constructor() {
    val gson = Gson()

    companion object {
        private val INSTANCE = GsonProvider()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
