/*
 * Does nothing when DetectionUtils.hasVeCameraInStack() is true. Otherwise it hashes a key object
 * and records 100100, 100102 and 100104 as starts, with 100101, 100103 and 100105 closing each of
 * them in turn.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2.DefaultDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.DetectionUtils

class StateChangeDetector : DefaultDetector() {

    override fun getSupportedIds(): Array<Int> = arrayOf(
        100100,
        100101,
        100102,
        100103,
        100104,
        100105,
    )

    override fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    ) {
        if (DetectionUtils.hasVeCameraInStack()) {
            return
        }
        // 100100 以 owner 为 key（owner 为空时 key 为 "0"），其余以 value 为 key
        val target = if (id != 100100) {
            // A null value ends the call here for every id except 100100.
            value ?: return
        } else {
            owner
        }
        (target?.hashCode() ?: 0).toString().run {
            when (id) {
                100100,
                100102,
                100104 -> recordStartEvent(
                    id,
                    this,
                    Throwable("SensitivePermissionDynamicDetectionException")
                )
                // This key comes from value while the 100100 key comes from owner, so the pair
                // matches only if the closing value hashes like the opening owner.
                100101 -> recordPairedEvent(
                    id,
                    mutableListOf(100100),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                100103 -> recordPairedEvent(
                    id,
                    mutableListOf(100102),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                100105 -> recordPairedEvent(
                    id,
                    mutableListOf(100104),
                    this,
                    mapper = { t -> Throwable(t) }
                )
                else -> {}
            }
        }
    }
}
