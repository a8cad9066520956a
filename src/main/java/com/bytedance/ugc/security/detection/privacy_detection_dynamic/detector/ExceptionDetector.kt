/*
 * Treats id 100400 as opening an event and 100401 as closing one against 100400, both keyed by the
 * hash of value, so the open and close calls must pass objects with equal hashes.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector

class ExceptionDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100400, 100401
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        // A null value records nothing, and ids other than the two supported ones fall through
        // without recording.
        value?.hashCode()?.toString()?.run {
            when (id) {
                100400 ->
                    recordStartEvent(id, this, Throwable("SensitivePermissionDynamicDetectionException"))
                100401 -> recordPairedEvent(
                    id,
                    mutableListOf(100400),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                else -> {}
            }
        }
    }
}
