package com.bytedance.android.livehostapi

/**
 * The host's APIs for the live SDK, filled by the app's start.
 */
class HostApi private constructor() {
    /** The live ad host: where the stamp API lives. */
    var liveAd: IHostLiveAd? = null

    interface IHostLiveAd {
        val hostDomain: String
    }

    companion object {
        private val INSTANCE = HostApi()

        @JvmStatic
        fun get(): HostApi = INSTANCE
    }
}
