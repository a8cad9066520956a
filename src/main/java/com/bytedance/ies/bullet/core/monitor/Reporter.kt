/*
 * BaseMonitor looks this up in a page's context; if none is registered, nothing is sent.
 */
package com.bytedance.ies.bullet.core.monitor

import org.json.JSONObject

/**
 * Sends one monitor event.
 */
interface Reporter {
    fun report(eventName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?)
}
