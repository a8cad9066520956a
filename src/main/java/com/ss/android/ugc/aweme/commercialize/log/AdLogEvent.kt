package com.ss.android.ugc.aweme.commercialize.log

import android.content.Context
import org.json.JSONObject

/** A timed ad event as an interceptor sees it before it is logged. */
object AdLogEvent {
    class Params(
        @JvmField val context: Context?,
        @JvmField val tag: String?,
        @JvmField val label: String?,
        @JvmField val value: String?,
        @JvmField val extValue: Long,
        @JvmField val extJson: JSONObject?
    )

    /** Takes an event (true), which then is not logged. */
    fun interface Interceptor {
        fun intercept(params: Params): Boolean
    }
}
