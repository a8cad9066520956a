package com.ss.android.ugc.aweme.local_test

import android.app.Application

/**
 * The developer's local test settings (system properties; unset in a release) and the local test
 * build's tools: the crony manager (its callback tells it the device).
 */
class LocalTest private constructor() {
    interface CronyCallback {
        fun getDeviceId(): String
    }

    /** Where a Lynx page's debug data ("durl") is fetched from; empty when unset. */
    val lynxDurlDataBaseUrl: String get() = System.getProperty("aweme.lynx_durl_base_url", "")

    var cronyCallback: CronyCallback? = null
        private set

    fun initCronyManager(application: Application, callback: CronyCallback) {
        cronyCallback = callback
    }

    companion object {
        private val INSTANCE = LocalTest()

        @JvmStatic
        fun get(): LocalTest = INSTANCE
    }
}
