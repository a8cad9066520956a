package com.bytedance.android.monitor.base

import org.json.JSONObject

/**
 * A part of a monitor record that writes itself into the record's JSON.
 */
interface NativeData {
    fun fillJson(json: JSONObject)

    fun toJsonObject(): JSONObject = JSONObject().also { fillJson(it) }
}
