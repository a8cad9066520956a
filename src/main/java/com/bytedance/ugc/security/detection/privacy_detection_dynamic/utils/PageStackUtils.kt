package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

object PageStackUtils {
    /** The pages oldest first, one a line. */
    @JvmStatic
    fun format(pages: List<String>?): String = pages?.joinToString("\n") ?: ""
}
