package com.ss.android.ugc.aweme.live_ad

/**
 * The live ad module's entry point: the host service that the app hands in at start, and the
 * live ad cache that the feed fills before a live room opens.
 */
class LiveAdManager private constructor() {
    /** The app's host service; the app's init sets it. */
    @JvmField
    var host: LiveAdHostService? = null

    val hostService: LiveAdHostService?
        get() = host

    /** The host service under the name the landing page reads (its web view and live window holders). */
    val liveAdDepend: LiveAdHostService?
        get() = host

    private val liveAdService: LiveAdCache = LiveAdInternalServiceImpl()

    fun getLiveAdService(): LiveAdCache? = liveAdService

    companion object Instance {
        private val instance = LiveAdManager()

        @JvmStatic
        fun get(): LiveAdManager = instance

        @JvmStatic
        fun getInstance(): LiveAdManager = instance
    }
}
