/*
 * Uses a nullable Int factor as the event id, mapping null to -1.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2

abstract class DefaultDetector: SensitiveDetector<Int?>() {
    override fun getEventId(sensitiveObj: Int?): Int {
        return sensitiveObj ?: -1
    }
}
