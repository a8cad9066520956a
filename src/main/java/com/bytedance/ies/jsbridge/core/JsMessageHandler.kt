package com.bytedance.ies.jsbridge.core

import org.json.JSONObject

/** Handles the page's calls of one registered function. */
interface JsMessageHandler {
    fun call(msg: JsMessage, json: JSONObject?)
}
