package com.bytedance.ugc.security.detection.privacy_detection_dynamic

/**
 * What the app hands PrivacyDetector.init: whether hooked calls are detected at all.
 */
class PrivacyConfig(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
