@file:JvmName("JsonExt")

package com.common.util.json.ext

import org.json.JSONException
import org.json.JSONObject

/**
 * Puts the value under the key; a value JSON can't hold is skipped.
 */
fun JSONObject.safePut(key: String, value: Any?) {
    try {
        put(key, value)
    } catch (e: JSONException) {
    }
}
