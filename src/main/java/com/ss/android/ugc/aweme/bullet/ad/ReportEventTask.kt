package com.ss.android.ugc.aweme.bullet.ad

import com.ss.android.ugc.aweme.common.EventLogger
import java.util.concurrent.Callable

/** Sends one ad Lynx event with its parameters through the app's event log. */
class ReportEventTask(private val eventName: String, private val params: Map<String, String>) : Callable<Unit> {
    override fun call() {
        EventLogger.onEvent(eventName, params)
    }
}
