/*
 * Converts values to and from JSON through one shared Gson instance; reading turns any exception
 * into null instead of throwing.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null for null or malformed JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        null
    }
}
