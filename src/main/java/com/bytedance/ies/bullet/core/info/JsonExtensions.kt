package com.bytedance.ies.bullet.core.info

import org.json.JSONObject

/**
 * Wraps the given JSON object into this JSON object.
 */
fun JSONObject.wrap(json: JSONObject) {
    // Copies top-level entries only; keys already present here are overwritten with json's values.
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        put(key, json.opt(key))
    }
}
