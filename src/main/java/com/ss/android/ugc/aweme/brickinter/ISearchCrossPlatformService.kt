package com.ss.android.ugc.aweme.brickinter

/** The search module's view of its cross-platform (Lynx) resources. */
interface ISearchCrossPlatformService {
    /** Whether the bundle of this channel is on the device. */
    fun checkIsExists(channel: String): Boolean
}
