package com.ss.android.ugc.aweme.commerce.tracker

import com.ss.android.ugc.aweme.common.EventLogger

/** Counts ad form submissions and reports each one as an event. */
object AdTracker {
    var submitCount = 0
        private set

    @JvmStatic
    fun track() {
        submitCount++
        EventLogger.onEvent("ad_form_submit", mapOf("count" to submitCount.toString()))
    }
}
