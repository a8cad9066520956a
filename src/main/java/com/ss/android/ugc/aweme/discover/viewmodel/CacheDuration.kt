/*
 * Supplies the 30000 ms freshness window used by the hot search ranking.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

object CacheDuration {
    private const val DURATION_MS = 30000L
    @JvmStatic
    public fun getDurationMs(): Long {
        return DURATION_MS
    }
}
