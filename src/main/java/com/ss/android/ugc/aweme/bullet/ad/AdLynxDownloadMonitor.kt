package com.ss.android.ugc.aweme.bullet.ad

import org.json.JSONObject

/** The Lynx landing pages' download monitor: its steps go out as the ad event reporter's events. */
object AdLynxDownloadMonitor {
    @JvmStatic
    fun isEnabled(): Boolean = AdEventReporter.isEnabled()

    @JvmStatic
    fun monitor(event: String, params: JSONObject?, label: String?, value: String?) =
        AdEventReporter.reportEvent(event, params, label, value)
}
