/*
 * Sends custom hybrid monitoring events through the monitor. report wraps sendEvent so any
 * exception goes to the caller's ErrorReporter instead of propagating. sendEvent first installs a
 * config carrying the app ID and reporter, then issues the event.
 */
package com.ss.android.ugc.aweme.hybrid.monitor

import com.bytedance.android.monitor.base.MonitorConfig
import com.bytedance.android.monitor.provider.CommonInfoProvider
import com.bytedance.android.monitor.provider.MonitorProvider
import org.json.JSONObject

class HybridReporter {
    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so only one instance is created
         * across threads.
         */
        val instance by lazy { HybridReporter() }
    }

    private fun sendEvent(
            appId: String,
            reporter: ErrorReporter,
            eventName: String,
            params: JSONObject?,
            extras: JSONObject?,
            commons: JSONObject?
    ) {
        val context = MonitorProvider.getMonitor()
        val config = MonitorConfig.Builder().apply {
            commonInfo = CommonInfoProvider.newCommonInfo().apply {
                setAppName("douyin")
            }
            settings = HybridMonitorSettings.create().apply {
                setAid(appId)
                this.reporter = reporter
            }
        }
        // The config is replaced on every call, so the monitor keeps the latest caller's app ID
        // and reporter.
        context.setConfig(config)
        // Null params, extras or commons are sent as empty JSON objects.
        MonitorProvider.getMonitor().customReport("", eventName, params ?: JSONObject(), extras ?: JSONObject(), commons ?: JSONObject())
    }

    fun report(
        appId: String,
        reporter: ErrorReporter,
        eventName: String,
        params: JSONObject?,
        extras: JSONObject?,
        commons: JSONObject?
    ) {
        try {
            sendEvent(appId, reporter, eventName, params, extras, commons)
        } catch (e: Exception) {
            // The failure is tagged with the event name.
            reporter.reportError(e, "hybrid report failed", linkedMapOf(
                    "stateless" to "true",
                    "eventName" to eventName
            ))
        }
    }
}
