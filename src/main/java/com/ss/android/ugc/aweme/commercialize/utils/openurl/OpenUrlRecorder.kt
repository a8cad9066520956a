package com.ss.android.ugc.aweme.commercialize.utils.openurl

/** The deep links that ads opened, last first (at most ten), with when each was opened. */
object OpenUrlRecorder {
    private val records = ArrayDeque<Pair<String, Long>>()

    @JvmStatic
    @Synchronized
    fun record(url: String) {
        records.addFirst(url to System.currentTimeMillis())
        while (records.size > 10) records.removeLast()
    }

    @JvmStatic
    @Synchronized
    fun lastUrl(): String? = records.firstOrNull()?.first
}
