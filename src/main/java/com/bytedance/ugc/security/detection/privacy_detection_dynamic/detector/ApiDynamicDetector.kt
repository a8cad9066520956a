/*
 * Records a sensitive call for each invocation that arrives while PrivacyDetector.getConfig()
 * returns null, and labels it with the event name mapped from getEventId(-2); once a config
 * exists, onDetect records nothing.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.event.EventNameMapper

class ApiDynamicDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int>? = null

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        // The owner, value, args and flag parameters are ignored, so only the config check decides
        // whether anything is recorded.
        if (PrivacyDetector.getConfig() == null) {
            recordSensitiveCall(
                id,
                Throwable("SensitiveApiDynamicDetectionException"),
                "SensitiveApiDynamicDetectionException",
                EventNameMapper.eventName(getEventId(-2)),
                ""
            )
        }
    }
}
