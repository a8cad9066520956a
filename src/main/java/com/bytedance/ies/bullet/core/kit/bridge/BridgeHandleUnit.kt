/*
 * Carries one bridge call: function name, JSON parameters, success callback and rejection handler.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import org.json.JSONObject

data class BridgeHandleUnit(
    val funcName: String,
    val params: JSONObject,
    val callback: Bridge.Callback2,
    val reject: (Throwable) -> Unit
)
