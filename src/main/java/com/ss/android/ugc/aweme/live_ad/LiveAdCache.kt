package com.ss.android.ugc.aweme.live_ad

/**
 * The live ad cache that the live SDK and the feed use: the current room's info, and the feed's
 * raw ad kept under its room id.
 */
interface LiveAdCache {
    fun getCurrentRoomInfo(): Map<String, String>?

    fun putFeedRawAdStr(id: Long, rawAdStr: String?)
}
