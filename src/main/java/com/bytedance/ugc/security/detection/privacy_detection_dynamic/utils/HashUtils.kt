package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import java.security.MessageDigest

object HashUtils {
    /** The MD5 of the text as hex, or null when the digest is unavailable. */
    @JvmStatic
    fun hash(text: String): String? = try {
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
