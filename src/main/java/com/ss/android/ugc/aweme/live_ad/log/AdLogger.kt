/*
 * Contract for reporting ad events, either by category, tag, label, JSON extras and duration, or
 * by name with string params.
 */
package com.ss.android.ugc.aweme.live_ad.log

import android.content.Context
import org.json.JSONObject

interface AdLogger {

    fun sendLog(context: Context, category: String, tag: String, extras: JSONObject, label: String, duration: Long)

    /**
     * 根据key-value参数进行上报某个事件
     */
    fun sendLogWithParams(eventName: String?, params: Map<String, String>?)
}
