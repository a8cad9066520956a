/*
 * Host contract for sending a named event with JSON parameters.
 */
package com.bytedance.android.ec.host.api.event

import org.json.JSONObject

interface EventSender {
    fun sendEvent(eventName: String, params: JSONObject)
}
