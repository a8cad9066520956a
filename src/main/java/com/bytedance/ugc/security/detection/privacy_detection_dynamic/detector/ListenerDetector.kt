/*
 * Tracks two independent start and close pairs keyed by the hash of value: 100500 opens an event
 * that 100501 closes, and 100502 opens an event that 100503 closes.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector

class ListenerDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100500,
        100501,
        100502,
        100503,
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        // An open and a close match only when value hashes equally in both calls, so a close given
        // a different object than its start will not pair with it; a null value records nothing.
        value?.hashCode()?.toString()?.run {
            when (id) {
                100500,
                100502 -> recordStartEvent(
                    id,
                    this,
                    Throwable("SensitivePermissionDynamicDetectionException")
                )
                100501 -> recordPairedEvent(
                    id,
                    mutableListOf(100500),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                100503 -> recordPairedEvent(
                    id,
                    mutableListOf(100502),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                else -> {}
            }
        }
    }
}
