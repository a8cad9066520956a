/*
 * Callback contract for named events that carry an optional JSON payload.
 */
package com.bytedance.sdk.bdlynx.core.adapter

import org.json.JSONObject

interface EventListener {
    fun onEvent(event: String, value: JSONObject?)
}
