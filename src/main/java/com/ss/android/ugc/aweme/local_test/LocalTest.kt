package com.ss.android.ugc.aweme.local_test

/** The developer's local test settings (system properties; unset in a release). */
class LocalTest private constructor() {
    /** Where a Lynx page's debug data ("durl") is fetched from; empty when unset. */
    val lynxDurlDataBaseUrl: String get() = System.getProperty("aweme.lynx_durl_base_url", "")

    companion object {
        private val instance = LocalTest()

        @JvmStatic
        fun get(): LocalTest = instance
    }
}
